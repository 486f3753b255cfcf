package com.daldarix.upsdk.rice.libs.adsbase.js.script;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 在显示指定页面的 WebView 中执行 javascript（网页宿主注册自己的 WebView）
 */
public class ScriptRunner {

	private static final ScriptRunner instance = new ScriptRunner();

	private final List webViews = new CopyOnWriteArrayList();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static ScriptRunner getInstance() {
		return instance;
	}

	public void register(WebView webView) {
		if (!webViews.contains(webView)) {
			webViews.add(webView);
		}
	}

	public void unregister(WebView webView) {
		webViews.remove(webView);
	}

	/**
	 * @param pageUrl 页面地址，为空时在所有页面执行
	 * @param js 以 "javascript:" 开头的脚本
	 */
	public void run(final String pageUrl, final String js) {
		handler.post(new Runnable() {
			public void run() {
				for (Object o : webViews) {
					WebView webView = (WebView) o;
					if (pageUrl == null || pageUrl.length() == 0 || pageUrl.equals(webView.getUrl())) {
						webView.loadUrl(js);
					}
				}
			}
		});
	}
}
