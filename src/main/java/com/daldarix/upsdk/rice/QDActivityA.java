/*
 * Shows a web page described by a JsViewConfig taken from the launching Intent, inside a
 * RelativeLayout with an optional title bar on top, an optional navigation bar at the bottom and
 * the web view between them. onCreate must run first: it reads the config and finishes at once if
 * there is none, builds the bars before the web view so the web view's layout rules can point at
 * their ids 2 and 4, then loads or posts the config's owner URL. The web controller reports page
 * events back through the callback methods, which refresh the navigation buttons and title, while
 * bar clicks and the JsCallPage methods drive the controller. Lifecycle hooks pause and resume
 * both the controller and ServiceMonitor, and onDestroy reports the page's task id to TaskNotifier
 * when one is set.
 */
package com.daldarix.upsdk.rice;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.AdJsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsViewConfig;
import com.daldarix.upsdk.rice.libs.adsbase.js.call.JsCallPage;
import com.daldarix.upsdk.rice.libs.adsbase.service.monitor.ServiceMonitor;
import com.daldarix.upsdk.rice.libs.adsbase.web.view.DefaultWebController;
import com.daldarix.upsdk.rice.libs.adsbase.web.view.callback.WebController;
import com.daldarix.upsdk.rice.libs.adsbase.web.view.callback.WebPageCallback;
import com.daldarix.upsdk.rice.libs.adsbase.web.view.callback.WebStateCallback;
import com.daldarix.upsdk.rice.libs.adsbase.widget.NavigationBar;
import com.daldarix.upsdk.rice.libs.adsbase.widget.NavigationListener;
import com.daldarix.upsdk.rice.libs.adsbase.widget.refresh.OnRefreshListener;
import com.daldarix.upsdk.rice.libs.adsbase.widget.refresh.RefreshLayout;
import com.daldarix.upsdk.rice.libs.adsbase.widget.toolbar.StatusBarTint;
import com.daldarix.upsdk.rice.libs.adsbase.widget.toolbar.TitleBar;
import com.daldarix.upsdk.rice.libs.adsbase.widget.toolbar.ToolBarActionListener;
import com.daldarix.upsdk.rice.libs.adsbase.widget.toolbar.ToolBarListener;
import com.daldarix.upsdk.rice.libs.adsbase.widget.toolbar.ToolBarRegistry;
import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.rice.listener.TaskNotifier;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@SuppressWarnings("deprecation")
public class QDActivityA extends Activity implements WebPageCallback, WebStateCallback, JsCallPage, NavigationListener, OnRefreshListener,
		ToolBarListener, ToolBarActionListener {

	/**
	 * 页面配置模型
	 */
	protected JsViewConfig pageConfig;

	/**
	 * WebView控制器
	 */
	protected WebController webController;

	/**
	 * 底部导航栏
	 */
	private NavigationBar navigationBar;

	/**
	 * 工具条
	 */
	private TitleBar titleBar;

	/**
	 * 主根容器
	 */
	private RelativeLayout rootLayout;

	/**
	 * 改变状态栏状态
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on, int color) {
		// Only API 19 and above change the window; on older versions the status bar is left as it
		// is.
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
			try {
				Window window = this.getWindow();
				WindowManager.LayoutParams winParams = window.getAttributes();
				if (on)
					winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
				else
					winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
				// The flag change takes effect only once the modified attributes are written back
				// to the window.
				window.setAttributes(winParams);

				StatusBarTint statusBarTint = new StatusBarTint(this);
				statusBarTint.setStatusBarTintEnabled(true);
				statusBarTint.setStatusBarTintColor(color);
				// With a translucent status bar, content would draw beneath it; fitting system
				// windows pads the root so the title bar stays below the tinted strip.
				rootLayout.setFitsSystemWindows(true);
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * 创建Js桥接器
	 * 
	 * @return
	 */
	private JsBridge createBridge() {
		return new AdJsBridge(this, this, pageConfig);
	}

	/**
	 * 重新加载页面
	 */
	private void reloadPage() {
		try {
			if (webController != null) {
				// When a refresh view exists, its refresh indicator is started, and onRefresh is
				// the handler here that reloads in that case; without one the page reloads
				// directly.
				if (webController.getRefreshView() != null)
					webController.getRefreshView().startRefresh();
				else
					webController.reload();
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void onRefreshClick() {
		reloadPage();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		try {
			// The same back and forward update runs on page start, finish and error, so the
			// buttons follow the history whatever the outcome of a navigation.
			if (navigationBar != null && webController != null) {
				navigationBar.setBackEnable(webController.canGoBack());
				navigationBar.setForwardEnable(webController.canGoForward());
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		try {
			if (navigationBar != null && webController != null) {
				navigationBar.setBackEnable(webController.canGoBack());
				navigationBar.setForwardEnable(webController.canGoForward());
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		try {
			if (navigationBar != null && webController != null) {
				navigationBar.setBackEnable(webController.canGoBack());
				navigationBar.setForwardEnable(webController.canGoForward());
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the WebView load every URL itself.
		return false;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		setPageTitle(title);
	}

	@Override
	public void onRefresh(RefreshLayout layout) {
		try {
			if (webController != null) {
				webController.reload();
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public boolean onPull(int x, int y, float offset) {
		return false;
	}

	@Override
	public void setPageTitle(CharSequence sequence) {
		// pageConfig is not null-checked here; onCreate finishes before any web view exists when
		// the config is missing.
		if (pageConfig.getToolBarConfig().showTitle && titleBar != null)
			titleBar.setTitle(sequence);
	}

	@Override
	public void setPointsUnit(CharSequence unit) {
		if (titleBar != null)
			titleBar.setPointsUnit(unit);
	}

	@Override
	public void setPoints(String points) {
		if (titleBar != null)
			titleBar.setPoints(points);
	}

	@Override
	public void setToolBarColor(int color) {
		if (titleBar != null)
			titleBar.setBackgroundColor(color);
	}

	@Override
	public void setPointsVisibility(int visibility) {
		if (titleBar != null)
			titleBar.setPointLayoutVisibility(visibility);
	}

	@Override
	public void onPointsClick() {
	}

	@Override
	public boolean finishPage() {
		try {
			// True only means finish() did not throw; the activity actually closes later.
			finish();
			return true;
		} catch (Throwable e) {
		}
		return false;
	}

	@Override
	public boolean clearPageHistory() {
		try {
			if (webController != null) {
				webController.clearHistory();
				return true;
			}
		} catch (Throwable e) {
		}
		// False when there is no controller or clearHistory threw.
		return false;
	}

	@Override
	public void onMenuClick() {

	}

	@Override
	public void onReloadClick() {
		reloadPage();
	}

	@Override
	public void onBackClick() {
		try {
			if (webController != null) {
				webController.goBack();
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void onForwardClick() {
		try {
			if (webController != null) {
				webController.goForward();
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void onCloseClick() {
		finish();
	}

	@Override
	public boolean loadPage(String url) {
		try {
			// A null URL or a missing controller yields false and nothing is loaded.
			if (url != null && webController != null) {
				webController.loadUrl(url);
				return true;
			}
		} catch (Throwable e) {
		}
		return false;
	}

	@Override
	public boolean postPage(String url, byte[] postData) {
		try {
			if (url != null && webController != null) {
				webController.postUrl(url, postData);
				return true;
			}
		} catch (Throwable e) {
		}
		return false;
	}

	@Override
	public void closePage() {
		try {
			finish();
		} catch (Throwable e) {
		}
	}

	@Override
	public void setEditorText(String textEditor) {

	}

	@Override
	public boolean prepare() {
		// 网页不是可播放的广告，没有需要准备的内容
		return false;
	}

	@Override
	public boolean performAction(int type, int value, float ratio) {
		// No action types are handled; every call reports false.
		return false;
	}
	/******************************** 生命周期 *****************************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取页面初始化数据
		try {
			// A missing extra or one of the wrong type leaves pageConfig null, which the next
			// check handles.
			pageConfig = (JsViewConfig) this.getIntent().getSerializableExtra(
					JsViewConfig.EXTRA_KEY);
		} catch (Throwable e) {
		}
		if (pageConfig == null) {
			this.finish();
			// Returning here means no views or controller are created.
			return;
		}
		// 设置根布局
		rootLayout = new RelativeLayout(this);
		rootLayout.setBackgroundColor(Color.WHITE);

		// 工具条
		if ((pageConfig.getFlags() & 0x10) != 0) {
			try {
				// 是否允许积分单位提示
				boolean showUnit = (pageConfig.getFlags() & 0x20) != 0;

				titleBar = new TitleBar(this,
						pageConfig.getToolBarConfig(), this, showUnit);
				// Id 2 is what the web view's BELOW rule refers to.
				titleBar.setId(2);

				// 注册页面联动
				ToolBarRegistry.getInstance().register(this);

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				rootLayout.addView(titleBar, params);
			} catch (Throwable e) {
			}
		}

		// 菜单导航
		if ((pageConfig.getFlags() & 8) != 0) {
			try {
				navigationBar = new NavigationBar(
						this, this);
				// Id 4 is what the web view's ABOVE rule refers to.
				navigationBar.setId(4);

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				rootLayout.addView(navigationBar, params);
			} catch (Throwable e) {
			}
		}

		// WebView核心对象
		webController = new DefaultWebController(this, createBridge(),
				pageConfig, this, this, this);
		webController.getCurrentView().setId(3);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// Rules are added only for bars that were created; with neither bar the web view fills the
		// whole root.
		if (titleBar != null) {
			params.addRule(RelativeLayout.BELOW, 2);
		}
		if (navigationBar != null) {
			params.addRule(RelativeLayout.ABOVE, 4);
		}

		rootLayout.addView(webController.getCurrentView(), params);

		this.setContentView(rootLayout);

		// 设置状态栏透明
		if (titleBar != null) {
			// The status bar takes the title bar's color and is changed only when a title bar
			// exists.
			setTranslucentStatus(true, titleBar.getBackgroundColor());
		}

		// 是否是POST请求
		String postData = pageConfig.getEncodedData();
		// POST is used only when the state is 2 and encoded data is present; otherwise the owner
		// URL is fetched with a plain load.
		if (pageConfig.getState() != 2
				|| postData == null) {
			webController.loadUrl(pageConfig.getOwner());
		} else {
			try {
				// The data is URL-encoded again before being sent as UTF-8 bytes, so "a=1&b=2" is
				// posted as "a%3D1%26b%3D2". If encoding throws, no page is loaded at all.
				postData = URLEncoder.encode(postData, "UTF-8");
				webController.postUrl(pageConfig.getOwner(), postData.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 是否开启任务模工程
		if (pageConfig != null && pageConfig.getTaskId() != 0) {
			TaskNotifier.getInstance().notifyPageClosed(this,
					pageConfig.getTaskId());
		}
		if (webController != null) {
			webController.destroy();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps back through the web history; only when goBack returns false does
		// default handling close the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webController.goBack()) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		// 再次对状态栏进行设置
		if (titleBar != null) {
			// The status bar setup is applied again after the state is restored.
			setTranslucentStatus(true, titleBar.getBackgroundColor());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 停止服务
		ServiceMonitor.getInstance(this).pause();
		webController.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 恢复服务
		TaskExecutor.execute(new ResumeMonitorTask(this));
		webController.resume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	
}
