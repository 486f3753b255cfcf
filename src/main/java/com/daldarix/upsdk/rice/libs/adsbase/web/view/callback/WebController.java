package com.daldarix.upsdk.rice.libs.adsbase.web.view.callback;

import android.view.View;

import com.daldarix.upsdk.rice.libs.adsbase.widget.refresh.RefreshLayout;

/**
 * 承载网页的控件的控制器
 */
public interface WebController {

	RefreshLayout getRefreshView();

	View getCurrentView();

	void loadUrl(String url);

	void postUrl(String url, byte[] postData);

	void reload();

	boolean canGoBack();

	boolean canGoForward();

	boolean goBack();

	void goForward();

	void clearHistory();

	void pause();

	void resume();

	void destroy();
}
