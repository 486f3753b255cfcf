package com.daldarix.upsdk.rice.libs.adsbase.web.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.daldarix.upsdk.HomeScreens;
import com.daldarix.upsdk.rice.QDActivityA;
import com.daldarix.upsdk.rice.action.ActionCallback;
import com.daldarix.upsdk.rice.action.JsBridgeHandler;
import com.daldarix.upsdk.rice.action.ModuleFactory;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.AdJsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsCallbackItem;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsConfigList;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsViewConfig;
import com.daldarix.upsdk.rice.libs.adsbase.widget.NavigationBar;
import com.daldarix.upsdk.rice.libs.adsbase.widget.toolbar.TitleBar;
import com.daldarix.upsdk.rice.os.cache.resource.ResourceCacheManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import standin.StandInServer;

/**
 * The rice ad page's JS bridge as a page uses it: rice_sdk.call(module, action, request, callback) on the object its
 * WebView exposes, the answer arriving at the page's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultWebControllerTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private int calls;

	/** Opens a page as a caller does (AdJsBridge.startPage) and starts the QDActivityA it asks for. */
	private ActivityController<QDActivityA> open(JsViewConfig config) {
		JsConfigList list = new JsConfigList();
		list.addItem(config);
		new AdJsBridge(app, null, null).startPage(list);
		return Robolectric.buildActivity(QDActivityA.class, shadowOf(app).getNextStartedActivity()).setup();
	}

	private static JsViewConfig page(String url) {
		JsViewConfig config = new JsViewConfig(0, 100);
		config.setOwner(url);
		return config;
	}

	private static WebView webView(QDActivityA activity) {
		return (WebView) ((ViewGroup) activity.findViewById(3)).getChildAt(0);
	}

	/** The page's call; returns the answer its callback gets. */
	private JSONObject call(WebView page, int module, int action, String params) throws Exception {
		String url = page.getUrl();
		String prefix = "javascript:answer" + ++calls + "(";
		((DefaultWebController) shadowOf(page).getJavascriptInterface("rice_sdk"))
				.call(module, action, "{\"params\":" + params + "}", "answer" + calls);
		HomeScreens.await(prefix, () -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith(prefix));
		String js = shadowOf(page).getLastLoadedUrl();
		page.loadUrl(url); // Robolectric's WebView takes the javascript: answer for its page's URL; a device's stays
		return new JSONObject(js.substring(prefix.length(), js.length() - 1));
	}

	private JSONObject data(WebView page, int module, int action, String params) throws Exception {
		JSONObject answer = call(page, module, action, params);
		assertEquals(answer.toString(), 0, answer.getInt("code"));
		return answer.optJSONObject("data");
	}

	@Test
	public void module103ReachesTheCallersActionCallback() throws Exception {
		final Object[] got = new Object[3];
		ActionCallback host = new ActionCallback() {
			public void dispatch(int type, JSONObject jsonInfo) {
				got[0] = type;
				got[1] = jsonInfo;
			}

			public void dispatch(JsCallbackItem item) {
				got[2] = item;
			}
		};
		JsViewConfig config = page("http://cdn.rice-sdk.example/page/103");
		config.setHandlerFactory(new ModuleFactory());
		config.setResponseFactory((from, module, action, bridge, runner, json) -> () -> json);
		QDActivityA activity = open(config).get();
		DefaultWebController controller = new DefaultWebController(activity,
				new JsBridgeHandler(activity, activity, host, config), config, activity, activity, activity);
		controller.loadUrl("http://cdn.rice-sdk.example/page/103");
		WebView page = (WebView) ((ViewGroup) controller.getCurrentView()).getChildAt(0);

		JSONObject info = data(page, 103, 0, "{\"packageName\":\"" + app.getPackageName() + "\"}");
		assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
				info.getString("versionName"));
		assertEquals(3, call(page, 103, 0, "{\"packageName\":\"no.such.app\"}").getInt("code"));

		data(page, 103, 2, "{\"head\":\"http://cdn.rice-sdk.example/page/103\",\"id\":5,\"info\":\"onDownload\"}");
		assertEquals("onDownload", ((JsCallbackItem) got[2]).getFunctionName());
		assertEquals("5", ((JsCallbackItem) got[2]).getRequestCode());
		data(page, 103, 3, "{\"type\":7,\"data\":{\"adId\":12}}");
		assertEquals(7, got[0]);
		assertEquals(12, ((JSONObject) got[1]).getInt("adId"));
		assertEquals(4, call(page, 103, 9, "{}").getInt("code"));
		assertEquals(3, call(page, 5, 3, "{\"appType\":3}").getInt("appType"));
	}

	@Test
	public void pageActionsOpenPagesAndDialogsAndClose() throws Exception {
		QDActivityA activity = open(page("http://cdn.rice-sdk.example/page/home")).get();
		WebView page = webView(activity);
		assertEquals("http://cdn.rice-sdk.example/page/home", shadowOf(page).getLastLoadedUrl());

		data(page, 1, 0, "{\"url\":\"http://cdn.rice-sdk.example/page/ad\"}");
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(QDActivityA.class.getName(), next.getComponent().getClassName());
		QDActivityA ad = Robolectric.buildActivity(QDActivityA.class, next).setup().get();
		assertEquals("http://cdn.rice-sdk.example/page/ad", shadowOf(webView(ad)).getLastLoadedUrl());

		data(page, 1, 1, "{\"url\":\"http://cdn.rice-sdk.example/page/dialog\"}");
		HomeScreens.await("the dialog page", () -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		WebView dialogPage = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://cdn.rice-sdk.example/page/dialog", shadowOf(dialogPage).getLastLoadedUrl());

		assertEquals(1, data(page, 1, 4, "{}").getInt("closed"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cacheStoresLooksUpAndRemoves() throws Exception {
		WebView page = webView(open(page("http://cdn.rice-sdk.example/page/cache")).get());
		data(page, 2, 1, "{\"key\":\"k1\",\"value\":\"v1\",\"expiry\":60}");
		JSONObject hit = data(page, 2, 0, "{\"key\":\"k1\"}");
		assertEquals("v1", hit.getString("value"));
		assertEquals(0, hit.getInt("hit"));
		assertEquals(1, data(page, 2, 0, "{\"key\":\"k3\"}").getInt("hit"));
		assertEquals(2, call(page, 2, 0, "{}").getInt("code"));

		data(page, 2, 2, "{\"values\":[{\"key\":\"k2\",\"value\":\"v2\"},{\"key\":\"k3\",\"value\":\"v3\"}],\"expiry\":-1}");
		assertEquals("v3", data(page, 2, 0, "{\"key\":\"k3\"}").getString("value"));
		data(page, 2, 3, "{\"key\":\"k3\"}");
		assertEquals(1, data(page, 2, 0, "{\"key\":\"k3\"}").getInt("hit"));
		assertEquals("v2", data(page, 2, 0, "{\"key\":\"k2\"}").getString("value"));
	}

	@Test
	public void pagesOfOtherHostsReachNoHandler() throws Exception {
		WebView page = webView(open(page("http://ads.example.org/landing")).get());
		((DefaultWebController) shadowOf(page).getJavascriptInterface("rice_sdk"))
				.call(2, 1, "{\"params\":{\"key\":\"landing\",\"value\":\"v\",\"expiry\":60}}", "landing");
		boolean answered = true;
		try {
			HomeScreens.await("an answer", 2000, () -> !page.getUrl().equals("http://ads.example.org/landing"));
		} catch (AssertionError e) {
			answered = false;
		}
		assertFalse(answered);
		page.loadUrl("http://cdn.rice-sdk.example/page/cache");
		assertEquals(1, data(page, 2, 0, "{\"key\":\"landing\"}").getInt("hit"));
	}

	@Test
	public void imageLoadMakesEachShortcutWhicheverImageComesFirst() throws Exception {
		StandInServer.start();
		WebView page = webView(open(page("http://cdn.rice-sdk.example/page/images")).get());
		for (String name : new String[] { "s1", "s2" }) {
			((DefaultWebController) shadowOf(page).getJavascriptInterface("rice_sdk")).call(5, 3, "{\"params\":{"
					+ "\"url\":\"http://cdn.rice-sdk.example/page/" + name + "\",\"loadtype\":1,\"packageName\":\"" + name
					+ "\",\"imageUrl\":\"http://cdn.rice-sdk.example/icon/" + name + ".png\"}}", "image");
		}
		Set<String> shortcuts = new HashSet<String>();
		HomeScreens.await("both shortcuts", () -> {
			for (Intent sent : shadowOf(app).getBroadcastIntents()) {
				if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
					shortcuts.add(sent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
				}
			}
			return shortcuts.size() == 2;
		});
	}

	@Test
	public void deviceAndSystemAnswersAndAdCall() throws Exception {
		StandInServer.start();
		WebView page = webView(open(page("http://cdn.rice-sdk.example/page/device")).get());
		String pkg = "{\"pkg\":\"" + app.getPackageName() + "\"}";
		assertEquals(1, data(page, 5, 0, pkg).getInt("installed"));
		assertEquals(0, data(page, 5, 0, "{\"pkg\":\"no.such.app\"}").getInt("installed"));
		assertEquals(0, data(page, 5, 1, "{\"pkg\":\"" + app.getPackageName() + "\",\"versionCode\":99999}")
				.getInt("installed"));
		assertEquals(0, data(page, 5, 4, "{\"pkg\":\"no.such.app\"}").getInt("active"));
		assertEquals(1, data(page, 5, 5, pkg).getInt("opened"));
		assertEquals(app.getPackageName(), shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
		assertEquals(app.getPackageName(), data(page, 5, 6, "{}").getJSONObject("app").getString("package"));

		JSONObject state = data(page, 3, 2, "{}");
		assertEquals(app.getResources().getDisplayMetrics().widthPixels, state.getInt("width"));
		assertEquals(1, state.getInt("connected"));
		assertTrue(data(page, 4, 0, "{}").getLong("totalMemory") > 0);
		assertEquals(app.getCacheDir().getAbsolutePath(), data(page, 4, 1, "{}").getString("cacheDir"));
		assertEquals(app.getPackageName(), call(page, 3, 4, "{\"key\":\"packageName\"}").getString("data"));
		assertEquals(3, call(page, 3, 4, "{\"key\":\"no-such-key\"}").getInt("code"));

		JSONObject ad = new JSONObject(call(page, 3, 1,
				"{\"appId\":\"a7\",\"token\":\"t7\",\"secret\":\"s7\",\"ext\":\"{\\\"count\\\":2}\"}").getString("data"));
		assertEquals("a7", ad.getJSONObject("d").getString("appId"));
		assertEquals(2, ad.getJSONObject("d").getJSONArray("ads").length());
		assertEquals(2, call(page, 3, 1, "{\"appId\":\"a7\"}").getInt("code"));
	}

	@Test
	public void webCacheDownloadsUpdatesAndClearsResources() throws Exception {
		StandInServer.start();
		Field cacheContext = ResourceCacheManager.class.getDeclaredField("appContext");
		cacheContext.setAccessible(true);
		cacheContext.set(ResourceCacheManager.getInstance(), null); // as in a new process: no cache call made yet
		WebView page = webView(open(page("http://cdn.rice-sdk.example/page/web")).get());
		String cond = ",\"cond\":{\"prefetch\":1}}";
		data(page, 6, 1, "{\"key\":\"home\",\"links\":\"http://cdn.rice-sdk.example/web/t/c.js,"
				+ "http://cdn.rice-sdk.example/web/t/d.js\"}");
		assertCached("c");
		assertCached("d");
		long free = data(page, 6, 0, "{\"dir\":\"http://cdn.rice-sdk.example/web/t\"}").getLong("remaining");
		data(page, 6, 4, "{\"res\":{\"name\":\"a\",\"url\":\"http://cdn.rice-sdk.example/web/t/a.js\"}" + cond);
		data(page, 6, 3, "{\"res\":{\"name\":\"b\",\"url\":\"http://cdn.rice-sdk.example/web/t/b.js\"}" + cond);
		assertCached("a");
		assertCached("b");
		assertEquals(free - "/* /web/t/b.js */".length(), data(page, 6, 0,
				"{\"dir\":\"http://cdn.rice-sdk.example/web/t\",\"name\":\"a.js\"}").getLong("remaining"));
		assertEquals(free, data(page, 6, 0, "{\"dir\":\"http://cdn.rice-sdk.example/web/t\"}").getLong("remaining"));
		assertEquals(2, call(page, 6, 4, "{\"res\":{\"name\":\"a\"}" + cond).getInt("code"));
		assertEquals(3, call(page, 6, 2, "{}").getInt("code"));
	}

	private static void assertCached(String name) throws Exception {
		File file = ResourceCacheManager.getInstance().fileOf("http://cdn.rice-sdk.example/web/t/" + name + ".js");
		HomeScreens.await(name + ".js cached", file::isFile);
		assertEquals("/* /web/t/" + name + ".js */", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
	}

	@Test
	public void titleAndNavigationBarsAndPageClosedBroadcast() throws Exception {
		JsViewConfig config = page("http://cdn.rice-sdk.example/page/task");
		config.setFlags(0x08 | 0x10 | 0x20);
		config.setTaskId(7);
		ActivityController<QDActivityA> controller = open(config);
		QDActivityA activity = controller.get();
		TitleBar title = (TitleBar) activity.findViewById(2);
		ViewGroup points = (ViewGroup) title.getChildAt(1);
		assertEquals(View.VISIBLE, points.getChildAt(1).getVisibility());
		WebView page = webView(activity);
		shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Task 7");
		assertEquals("Task 7", ((TextView) title.getChildAt(0)).getText().toString());
		shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://cdn.rice-sdk.example", null);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		JsViewConfig untitled = page("http://cdn.rice-sdk.example/page/untitled");
		untitled.setFlags(0x10);
		untitled.getToolBarConfig().showTitle = false;
		QDActivityA other = open(untitled).get();
		shadowOf(webView(other)).getWebChromeClient().onReceivedTitle(webView(other), "Untitled");
		assertEquals("", ((TextView) ((TitleBar) other.findViewById(2)).getChildAt(0)).getText().toString());

		NavigationBar bar = (NavigationBar) activity.findViewById(4);
		assertFalse(bar.getChildAt(0).isEnabled());
		shadowOf(page).pushEntryToHistory("http://cdn.rice-sdk.example/page/task");
		shadowOf(page).pushEntryToHistory("http://cdn.rice-sdk.example/page/task2");
		shadowOf(page).getWebViewClient().onPageFinished(page, "http://cdn.rice-sdk.example/page/task2");
		assertTrue(bar.getChildAt(0).isEnabled());
		assertFalse(bar.getChildAt(1).isEnabled());
		bar.getChildAt(0).performClick();
		assertEquals("http://cdn.rice-sdk.example/page/task", page.getUrl());
		bar.getChildAt(2).performClick();
		assertEquals(1, shadowOf(page).getReloadInvocations());

		bar.getChildAt(3).performClick();
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		Intent closed = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals("com.daldarix.upsdk.rice.action.TASK_PAGE_CLOSED", closed.getAction());
		assertEquals(7, closed.getIntExtra("task_id", 0));
	}
}
