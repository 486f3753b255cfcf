package com.daldarix.upsdk.rice.libs.adsbase.web.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsViewConfig;
import com.daldarix.upsdk.rice.libs.adsbase.js.script.ScriptRunner;
import com.daldarix.upsdk.rice.libs.adsbase.web.view.callback.WebController;
import com.daldarix.upsdk.rice.libs.adsbase.web.view.callback.WebPageCallback;
import com.daldarix.upsdk.rice.libs.adsbase.web.view.callback.WebStateCallback;
import com.daldarix.upsdk.rice.libs.adsbase.widget.refresh.OnRefreshListener;
import com.daldarix.upsdk.rice.libs.adsbase.widget.refresh.RefreshLayout;

/**
 * 默认的网页控件：可下拉刷新的 WebView，页面事件转给 WebPageCallback，并接收下载状态等脚本回调（ScriptRunner）
 */
public class DefaultWebController implements WebController {

	private final WebView webView;
	private final RefreshLayout refreshLayout;

	public DefaultWebController(Context context, JsBridge bridge, JsViewConfig config, final WebPageCallback pageCallback,
			WebStateCallback stateCallback, OnRefreshListener refreshListener) {
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				pageCallback.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				pageCallback.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				pageCallback.onReceivedError(view, errorCode, description, failingUrl);
			}
		});
		refreshLayout = new RefreshLayout(context, refreshListener, new RefreshLayout.RefreshCheck() {
			public boolean isAtTop() {
				return webView.getScrollY() == 0;
			}
		});
		refreshLayout.addView(webView);
		ScriptRunner.getInstance().register(webView);
	}

	public RefreshLayout getRefreshView() {
		return refreshLayout;
	}

	public View getCurrentView() {
		return refreshLayout;
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	public void postUrl(String url, byte[] postData) {
		webView.postUrl(url, postData);
	}

	public void reload() {
		webView.reload();
	}

	public boolean canGoBack() {
		return webView.canGoBack();
	}

	public boolean canGoForward() {
		return webView.canGoForward();
	}

	public boolean goBack() {
		if (webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}

	public void goForward() {
		webView.goForward();
	}

	public void clearHistory() {
		webView.clearHistory();
	}

	public void pause() {
		webView.onPause();
	}

	public void resume() {
		webView.onResume();
	}

	public void destroy() {
		ScriptRunner.getInstance().unregister(webView);
		webView.destroy();
	}
}
