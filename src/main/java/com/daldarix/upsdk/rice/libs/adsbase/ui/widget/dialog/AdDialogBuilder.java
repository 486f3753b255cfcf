package com.daldarix.upsdk.rice.libs.adsbase.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsScreenConfig;
import com.daldarix.upsdk.rice.libs.adsbase.webview.WebViewHelper;

/**
 * 以对话框显示广告页面: 对话框中是加载 config.getOwner() 的 WebView, 大小由 config 得出
 */
public class AdDialogBuilder {

	public static Dialog build(Activity activity, JsScreenConfig config) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);

		WebView webView = new WebView(activity);
		WebViewHelper.configureSettings(activity, webView.getSettings());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setBackgroundColor(Color.TRANSPARENT);
		if (config.getOwner() != null) {
			webView.loadUrl(config.getOwner());
		} else if (config.getContent() != null) {
			webView.loadDataWithBaseURL(null, config.getContent(), "text/html", "UTF-8", null);
		}
		dialog.setContentView(webView);

		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			WindowManager.LayoutParams params = window.getAttributes();
			if (config.isFullScreen()) {
				params.width = ViewGroup.LayoutParams.MATCH_PARENT;
				params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			} else {
				int w = config.getFixedWidth() > 0 ? config.getFixedWidth() : config.resolveWidth(activity);
				int h = config.getFixedHeight() > 0 ? config.getFixedHeight() : config.resolveHeight(activity);
				params.width = w > 0 ? w : ViewGroup.LayoutParams.WRAP_CONTENT;
				params.height = h > 0 ? h : ViewGroup.LayoutParams.WRAP_CONTENT;
			}
			window.setAttributes(params);
		}
		return dialog;
	}
}
