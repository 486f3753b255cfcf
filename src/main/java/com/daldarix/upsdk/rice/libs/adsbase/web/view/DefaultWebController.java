package com.daldarix.upsdk.rice.libs.adsbase.web.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.rice.libs.adsbase.browser.listener.chrome.WebChromeListener;
import com.daldarix.upsdk.rice.libs.adsbase.js.ResultCode;
import com.daldarix.upsdk.rice.libs.adsbase.js.adbridge.AdLoadAction;
import com.daldarix.upsdk.rice.libs.adsbase.js.adbridge.BitmapLoadAction;
import com.daldarix.upsdk.rice.libs.adsbase.js.adbridge.CallbackAction;
import com.daldarix.upsdk.rice.libs.adsbase.js.adbridge.CloseActivityAction;
import com.daldarix.upsdk.rice.libs.adsbase.js.adbridge.ShowAdAction;
import com.daldarix.upsdk.rice.libs.adsbase.js.adbridge.StatusCheckAction;
import com.daldarix.upsdk.rice.libs.adsbase.js.adbridge.StatusQueryAction;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.factory.HandlerFactory;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.BaseBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.BridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsViewConfig;
import com.daldarix.upsdk.rice.libs.adsbase.js.cache.CacheLookup;
import com.daldarix.upsdk.rice.libs.adsbase.js.cache.CacheRemove;
import com.daldarix.upsdk.rice.libs.adsbase.js.cache.CacheStore;
import com.daldarix.upsdk.rice.libs.adsbase.js.cache.CacheStoreAll;
import com.daldarix.upsdk.rice.libs.adsbase.js.device.AdPreload;
import com.daldarix.upsdk.rice.libs.adsbase.js.device.AdRequestSender;
import com.daldarix.upsdk.rice.libs.adsbase.js.device.DeviceStateInfo;
import com.daldarix.upsdk.rice.libs.adsbase.js.device.StatusOnly;
import com.daldarix.upsdk.rice.libs.adsbase.js.device.ValueReader;
import com.daldarix.upsdk.rice.libs.adsbase.js.jsbridge.AppInstalledHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.jsbridge.AppInstalledVersionHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.jsbridge.AppStatusHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.jsbridge.DeviceInfoHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.jsbridge.ImageLoadHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.jsbridge.OpenAppHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.jsbridge.ShowAdHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.script.ScriptRunner;
import com.daldarix.upsdk.rice.libs.adsbase.js.system.DeviceMemoryInfo;
import com.daldarix.upsdk.rice.libs.adsbase.js.system.StorageInfo;
import com.daldarix.upsdk.rice.libs.adsbase.web.view.callback.WebController;
import com.daldarix.upsdk.rice.libs.adsbase.web.view.callback.WebPageCallback;
import com.daldarix.upsdk.rice.libs.adsbase.web.view.callback.WebStateCallback;
import com.daldarix.upsdk.rice.libs.adsbase.webview.WebViewHelper;
import com.daldarix.upsdk.rice.libs.adsbase.widget.refresh.OnRefreshListener;
import com.daldarix.upsdk.rice.libs.adsbase.widget.refresh.RefreshLayout;
import com.daldarix.upsdk.rice.os.webcache.js.AssetStatusHandler;
import com.daldarix.upsdk.rice.os.webcache.js.CacheClearHandler;
import com.daldarix.upsdk.rice.os.webcache.js.CacheDownloadHandler;
import com.daldarix.upsdk.rice.os.webcache.js.CachePreloadHandler;
import com.daldarix.upsdk.rice.os.webcache.js.CacheUpdateHandler;
import com.daldarix.upsdk.utils.device.StringUtils;

/**
 * 默认的网页控件：可下拉刷新的 WebView，页面事件转给 WebPageCallback，并接收下载状态等脚本回调（ScriptRunner）。
 * SDK 网页服务器上的页面通过 Js 对象 rice_sdk 调用本地处理器：rice_sdk.call(模块, 动作, 请求 json, 回调函数名)，
 * 请求为 {"params": {...}}，应答 {"code": 0 成功 / 2 缺少参数 / 3 出错 / 4 不支持, "data": ...} 传给回调函数。
 */
public class DefaultWebController implements WebController, TaskRunner, WebChromeListener {

	/**
	 * 内置的 Js 处理器表（每行一个模块，行内下标为动作），页面配置的处理器工厂不处理的调用由它处理：
	 * <pre>
	 * 模块 1 页面：0 AdLoadAction 打开广告页面，1 BitmapLoadAction 对话框页面，2 ShowAdAction，3 CallbackAction，
	 *             4 CloseActivityAction 关闭页面，5 StatusCheckAction，6 StatusQueryAction
	 * 模块 2 缓存：0 CacheLookup，1 CacheStore，2 CacheStoreAll，3 CacheRemove
	 * 模块 3 设备：0 AdPreload，1 AdRequestSender 第三方广告接口，2 DeviceStateInfo 网络与屏幕，3 StatusOnly，4 ValueReader
	 * 模块 4 系统：0 DeviceMemoryInfo 内存，1 StorageInfo 存储
	 * 模块 5 应用：0 AppInstalledHandler，1 AppInstalledVersionHandler，2 ShowAdHandler，3 ImageLoadHandler，
	 *             4 AppStatusHandler，5 OpenAppHandler，6 DeviceInfoHandler
	 * 模块 6 网页资源：0 CacheClearHandler，1 CacheUpdateHandler，2 AssetStatusHandler，3 CachePreloadHandler，4 CacheDownloadHandler
	 * </pre>
	 */
	private static final Class<?>[][] HANDLERS = { {},
			{ AdLoadAction.class, BitmapLoadAction.class, ShowAdAction.class, CallbackAction.class,
					CloseActivityAction.class, StatusCheckAction.class, StatusQueryAction.class },
			{ CacheLookup.class, CacheStore.class, CacheStoreAll.class, CacheRemove.class },
			{ AdPreload.class, AdRequestSender.class, DeviceStateInfo.class, StatusOnly.class, ValueReader.class },
			{ DeviceMemoryInfo.class, StorageInfo.class },
			{ AppInstalledHandler.class, AppInstalledVersionHandler.class, ShowAdHandler.class, ImageLoadHandler.class,
					AppStatusHandler.class, OpenAppHandler.class, DeviceInfoHandler.class },
			{ CacheClearHandler.class, CacheUpdateHandler.class, AssetStatusHandler.class, CachePreloadHandler.class,
					CacheDownloadHandler.class } };

	private final WebView webView;
	private final RefreshLayout refreshLayout;
	private final JsBridge bridge;
	private final JsViewConfig config;
	private final Context context;
	private final WebPageCallback pageCallback;

	public DefaultWebController(Context context, JsBridge bridge, JsViewConfig config, WebPageCallback pageCallback,
			WebStateCallback stateCallback, OnRefreshListener refreshListener) {
		this.bridge = bridge;
		this.config = config;
		this.context = context;
		this.pageCallback = pageCallback;
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		WebViewHelper.configureSettings(context, webView.getSettings());
		webView.setWebViewClient(WebViewHelper.createViewClient(pageCallback));
		webView.setWebChromeClient(WebViewHelper.createChromeClient(context, this));
		refreshLayout = new RefreshLayout(context, refreshListener, new RefreshLayout.RefreshCheck() {
			public boolean isAtTop() {
				return webView.getScrollY() == 0;
			}
		});
		refreshLayout.addView(webView);
		ScriptRunner.getInstance().register(webView);
		webView.addJavascriptInterface(this, "rice_sdk");
	}

	/**
	 * 页面的 Js 调用：只受理 SDK 网页服务器（StringUtils.getBaseUrl() 的主机）上的页面，在后台执行处理器，应答交给页面的回调函数
	 */
	@JavascriptInterface
	public void call(final int module, final int action, final String request, final String callback) {
		TaskExecutor.getInstance().post(new Runnable() {
			public void run() {
				String url = webView.getUrl();
				if (url == null || !Uri.parse(StringUtils.getBaseUrl()).getHost().equals(Uri.parse(url).getHost())) {
					return;
				}
				post(new Runnable() {
					public void run() {
						final String answer = handle(module, action, request);
						TaskExecutor.getInstance().post(new Runnable() {
							public void run() {
								ScriptRunner.getInstance().run(webView.getUrl(), "javascript:" + callback + "(" + answer + ")");
							}
						});
					}
				});
			}
		});
	}

	private String handle(int module, int action, String request) {
		HandlerFactory factory = config.getHandlerFactory();
		BridgeHandler handler = factory != null && factory.canHandle(module) ? factory.createHandler(module, action) : null;
		try {
			if (handler == null) {
				handler = (BridgeHandler) HANDLERS[module][action].newInstance();
			}
		} catch (Throwable e) {
			return BaseBridgeHandler.buildErrorString(4);
		}
		if (handler instanceof BaseBridgeHandler) {
			((BaseBridgeHandler) handler).setFactory(config.getResponseFactory());
		}
		return handler.handle(bridge, this, request);
	}

	public Activity getActivity() {
		return context instanceof Activity ? (Activity) context : null;
	}

	public PageCallback getPageCallback() {
		return pageCallback;
	}

	public boolean post(Runnable task) {
		return TaskExecutor.execute(task);
	}

	public ResultCode getResult() {
		return ResultCode.Success;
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
