/*
 * Hosts the SDK's home screen. onCreate builds the views, starts UPSTaskService, registers a
 * download-complete receiver and posts the launch type from the intent to MainHandler.
 * loadHomeData fetches the home JSON through HttpTask on the shared TaskExecutor. handleResponse
 * parses that JSON to fill the menu grid, the banner carousel and the user figures, and it copies
 * many server settings into PrefUtils. An optional event page opens in a full-screen Dialog whose
 * WebView gets cookies for a fixed host list and a JavaScript bridge that can close the dialog or
 * reload the data. APK links are either queued with DownloadManager or handed to a viewing intent.
 */
package com.daldarix.upsdk;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daldarix.upsdk.adapter.MenuAdapter;
import com.daldarix.upsdk.model.MenuItem;
import com.daldarix.upsdk.net.http.HttpTask;
import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.net.image.FulfillTask;
import com.daldarix.upsdk.rice.os.download.DiyOfferWallManager;
import com.daldarix.upsdk.tasks.UPSTaskService;
import com.daldarix.upsdk.ui.UpsBrowserActivity;
import com.daldarix.upsdk.ui.UpsZhuanTaskActivity;
import com.daldarix.upsdk.utils.ActivityStyler;
import com.daldarix.upsdk.utils.Logger;
import com.daldarix.upsdk.utils.cache.PrefUtils;
import com.daldarix.upsdk.utils.device.StringUtils;
import com.daldarix.upsdk.utils.view.BannerListener;
import com.daldarix.upsdk.utils.view.CuScrollGridView;
import com.daldarix.upsdk.utils.view.ImageCycleView;
import com.daldarix.upsdk.utils.view.MagicScrollView;
import com.daldarix.upsdk.utils.view.MagicTextView;
import com.daldarix.upsdk.utils.view.PullScrollView;
import com.zy.phone.SDKInit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 程序入口
 */
public class UpsMainActivity extends Activity implements AdapterView.OnItemClickListener{

	private TextView titleView;
	private CuScrollGridView gridView;
	/**
	 * Raw list of MenuItem. It is null until the first successful response and is replaced on
	 * every response. onItemClick indexes it by grid position, so its order must match the adapter
	 * built from it.
	 */
	private ArrayList menuItems;
	private ImageCycleView bannerView;
	private ArrayList<String> bannerImages = new ArrayList<String>();
	MagicTextView balanceView;
	TextView uicView;
	MagicTextView totalPointsView;
	MagicTextView todayEarnView;
	/**
	 * Height of the window's visible display frame, measured in initViews. It is static, so the
	 * last created instance's value is shared.
	 */
	public static int visibleHeight;
	ArrayList bannerItems = new ArrayList();
	MagicScrollView scrollView;
	private ExitListener exitListener;
	ImageView headerArrow;
	ProgressBar headerProgress;
	TextView headerTimeView;
	PullScrollView pullScrollView;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	String homeJson;
	private MainHandler handler = new MainHandler(this);
	MainResponseHandler responseHandler = new MainResponseHandler(this);
	/**
	 * The most recently created event dialog. EventsWebView dismisses it from page script.
	 */
	Dialog dialog;
	DownloadManager downloadManager;
	/**
	 * Reused output buffer for getLocationInWindow: index 0 is x and index 1 is y.
	 */
	int[] location = new int[2];
	/**
	 * Stays -1 until startDownload enqueues a request through DownloadManager.
	 */
	long downloadId = -1;
	private WebView webView;
	private BroadcastReceiver downloadReceiver = new DownloadReceiver(this);
	private BannerListener bannerListener = new MainBannerListener(this);
	/**
	 * Hosts accepted for an absolute "activity" URL in handleResponse. The test is an exact match
	 * on Uri.getHost(), which excludes the port, so a subdomain outside this list is rejected. The
	 * same hosts receive the stored cookie in loadWebPage.
	 */
	private static final List<String> HOSTS = Arrays.asList("sdkhost.example", "api.sdkhost.example", "203.0.113.10",
			"cdn.sdkhost.example", "www.sdkhost.example");

	/**
	 * Opens the given APK URI with the package-archive MIME type. FLAG_ACTIVITY_NEW_TASK starts it
	 * in its own task.
	 */
	void installApk(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * Stores the view's vertical window position (location[1]) on the MagicTextView through
	 * setLocHeight.
	 */
	void updateLocHeight(MagicTextView textView) {
		textView.getLocationInWindow(location);
		textView.setLocHeight(location[1]);
	}

	/**
	 * Configures and loads whatever WebView is currently in the webView field, so createDialog
	 * must assign that field before calling this.
	 */
	private void loadWebPage(String url) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.setBackgroundColor(0);
		webView.addJavascriptInterface(new EventsWebView(this), "ups_sdk_events");
		webView.setVisibility(View.VISIBLE);
		webView.setWebChromeClient(new MainChromeClient(this));
		webView.setWebViewClient(new MainWebViewClient(this));
		webView.setDownloadListener(new MainDownloadListener(this));
		// The same saved "cookie" preference string is set for each of the five hosts in HOSTS. An
		// unsaved cookie gives an empty string.
		CookieManager manager = android.webkit.CookieManager.getInstance();
		manager.setAcceptCookie(true);
		String cookie = PrefUtils.getString(this, "cookie", "");
		manager.setCookie("http://sdkhost.example", cookie);
		manager.setCookie("http://api.sdkhost.example", cookie);
		manager.setCookie("http://203.0.113.10", cookie);
		manager.setCookie("http://cdn.sdkhost.example", cookie);
		manager.setCookie("http://www.sdkhost.example", cookie);
		if (StringUtils.isEmpty(url) || !url.contains("http")) {
			url = "http://www.sdkhost.example" + url;
		}
		// Appends version parameters with the right separator: "…/evt/a" gives
		// "…/evt/a?vc=10&vn=V1.9", while "…/evt?id=3" gives "…/evt?id=3&vc=10&vn=V1.9".
		webView.loadUrl(url + (url.contains("?") ? "&" : "?") + "vc=10&vn=V1.9");
		if (Build.VERSION.SDK_INT >= 11) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
		}
		// Remote WebView debugging is switched on only when the app's manifest marks it
		// debuggable.
		if (Build.VERSION.SDK_INT >= 19 && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
	}

	/**
	 * The receiver registered here is unregistered in onDestroy; the two calls must stay paired.
	 */
	private void registerServices() {
		startService(new Intent(this, UPSTaskService.class));
		IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		registerReceiver(downloadReceiver, intentFilter);
	}

	/**
	 * Returns silently on null or empty input. A JSONException arises only when the string is not
	 * a JSON object. The remaining reads use opt accessors, which give defaults or null instead of
	 * throwing. A non-zero "code" shows the server's error message instead.
	 */
	final void handleResponse(String resStr) throws JSONException {
		if (TextUtils.isEmpty(resStr)) {
			return;
		}
		JSONObject jsonObject = new JSONObject(resStr);
		int code = jsonObject.optInt("code");
		JSONObject dataObj = jsonObject.optJSONObject("data");
		if (code == 0) {
			String actUrl = dataObj.optString("act");
			if (!TextUtils.isEmpty(actUrl)) {
				dialog = createDialog(this, "http://api.sdkhost.example" + actUrl);
				dialog.show();
			} else {
				String url = dataObj.optString("activity");
				if (!TextUtils.isEmpty(url) && (!url.contains("http") || HOSTS.contains(Uri.parse(url).getHost()))) {
					dialog = createDialog(this, url);
					dialog.show();
				}
			}
			int status = dataObj.optInt("status");
			// The uid is saved only for status 2 or 3. Any other status leaves the previously
			// stored uid unchanged.
			if (status == 2 || status == 3){
				PrefUtils.put(this, "ups_uid", dataObj.optString("uid"), -1L);
			}
			// The menu list is rebuilt from scratch on each response. JSON "kind" becomes the id
			// that onItemClick dispatches on, "url" becomes the extra and "title" becomes the
			// description.
			menuItems = new ArrayList();
			JSONArray menuArray = dataObj.optJSONArray("menus");
			int len = menuArray.length();
			for (int i = 0; i < len; ++i) {
				MenuItem item = new MenuItem();
				JSONObject obj = menuArray.optJSONObject(i);
				item.setExtra(obj.optString("url"));
				item.setIcon(obj.optString("icon"));
				item.setDesc(obj.optString("title"));
				item.setId(obj.optInt("kind"));
				item.setCdn(obj.optInt("cdn"));
				item.setTipIcon(obj.optString("tipicon"));
				this.menuItems.add(item);
			}
			gridView.setAdapter(new MenuAdapter(this,menuItems));
			// bannerItems and bannerImages are filled in step, so index i of each refers to the
			// same banner.
			bannerItems = new ArrayList();
			bannerImages = new ArrayList();
			JSONArray bannerArray = dataObj.optJSONArray("banners");
			int bLen = bannerArray.length();
			for (int i = 0; i < bLen; ++i) {
				MenuItem bannerItem = new MenuItem();
				JSONObject obj = bannerArray.optJSONObject(i);
				bannerItem.setIcon(obj.optString("image"));
				bannerItem.setDesc(obj.optString("title"));
				bannerItem.setExtra(obj.optString("url"));
				this.bannerItems.add(bannerItem);
				this.bannerImages.add(obj.optString("image"));
			}
			bannerView.setImageUrls(this.bannerImages, bannerListener);
			JSONObject userInfo = dataObj.optJSONObject("user");
			uicView.setText(userInfo.optString("tid"));
			todayEarnView.setText(userInfo.optString("today_earn"));
			balanceView.setText(userInfo.optString("points"));
			totalPointsView.setValue(userInfo.optDouble("total_points"));
			// Copies the single-letter "lockearn" fields into named preferences: "on", "i" becomes
			// lock_time, "m" becomes lock_max, "p" becomes lock_strategy, "s" becomes lock_sound
			// and "v" becomes lock_vibrate.
			JSONObject lockEarnObj = dataObj.optJSONObject("lockearn");
			PrefUtils.put(this, "lock_on", lockEarnObj.optInt("on"), -1L);
			PrefUtils.put(this, "lock_time", lockEarnObj.optInt("i"), -1L);
			PrefUtils.put(this, "lock_max", lockEarnObj.optInt("m"), -1L);
			PrefUtils.put(this, "lock_strategy", lockEarnObj.optString("p"), -1L);
			PrefUtils.put(this, "lock_sound", lockEarnObj.optString("s"), -1L);
			PrefUtils.put(this, "lock_vibrate", lockEarnObj.optString("v"), -1L);
			int binded = userInfo.optInt("binded");
			PrefUtils.put(this, "user_binded", binded, -1L);
			// The bind tip is stored only for unbound users. For bound users any earlier tip stays
			// in preferences.
			if (binded == 0) {
				PrefUtils.put(this, "user_bindtip", dataObj.optString("bindtip"), -1L);
			}
			PrefUtils.put(this, "ups_user_id", userInfo.optString("id"), -1L);
			JSONObject ratio_obj = dataObj.optJSONObject("wallratio");
			String domob_ratio = ratio_obj.optString("domob");
			Logger.log("test_domob", domob_ratio);
			PrefUtils.put(this, "ups_wallratio_domob", domob_ratio, -1L);
			// totalPointsView is registered with the scroll view before message 0 is posted to the
			// handler 500 ms later.
			scrollView.addMagicView(totalPointsView);
			handler.sendEmptyMessageDelayed(0, 500);
			PrefUtils.put(this, "tid", userInfo.optString("tid"), -1L);
			// A non-zero "fill" runs FulfillTask on a new plain thread rather than on
			// TaskExecutor.
			if (dataObj.optInt("fill") != 0) {
				FulfillTask task = new FulfillTask(this);
				new Thread(task).start();
			}
		} else {
			JSONObject err = jsonObject.optJSONObject("err");
			// The "" prefix turns the message into a String for the toast.
			Toast.makeText(this, "" + err.optString("msg"), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Must run after setContentView, because every view is looked up by id.
	 */
	private void initViews() {
		Rect rect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		visibleHeight = rect.height();
		String mainBgColor = PrefUtils.getString(this, "ups_main_bgcolor", "");
		String mainDivideColor = PrefUtils.getString(this, "ups_main_divideColor", "#EEEEEE");
		// Custom colours are applied only when a background colour is stored. The divider then
		// uses its stored value or the default #EEEEEE.
		if (!StringUtils.isEmpty(mainBgColor)) {
			findViewById(R.id.ups_main_bg).setBackgroundColor(Color.parseColor(mainBgColor));
			findViewById(R.id.ups_main_divide).setBackgroundColor(Color.parseColor(mainDivideColor));
		}

		findViewById(R.id.ups_btn_exchange).setOnClickListener(new ExchangeClickListener(this));
		titleView = (TextView)this.findViewById(R.id.ups_tv_head_title);
		titleView.setText(PrefUtils.getString(this, "ups_main_title", "红包赚钱"));
		View view = this.findViewById(R.id.ups_tv_head_back);
		view.setVisibility(View.GONE);
		ImageView settingView = (ImageView)this.findViewById(R.id.ups_iv_menu_setting);
		settingView.setVisibility(View.VISIBLE);
		settingView.setOnClickListener(new UserCenterClickListener(this));
		uicView = (TextView)this.findViewById(R.id.ups_tv_main_uic);
		balanceView = (MagicTextView)this.findViewById(R.id.ups_tv_now_balance);
		todayEarnView = (MagicTextView)this.findViewById(R.id.ups_tv_today_earn);
		totalPointsView = (MagicTextView)this.findViewById(R.id.ups_tv_main_total_points);
		// ARGB 0x88ffffff is white at alpha 136 of 255, roughly 53 % opacity.
		uicView.setTextColor(0x88ffffff);
		balanceView.setTextColor(0x88ffffff);
		todayEarnView.setTextColor(0x88ffffff);
		gridView = (CuScrollGridView)this.findViewById(R.id.gv_ups_main);
		gridView.setOnItemClickListener(this);
		gridView.setFocusable(false);
		// A transparent selector hides the grid's default press highlight.
		gridView.setSelector(new ColorDrawable(0));
		scrollView = (MagicScrollView)this.findViewById(R.id.ups_sv_content);
		scrollView.post(new ScrollTopTask(this));
		pullScrollView = (PullScrollView)findViewById(R.id.ups_sv_main_pull);
		pullScrollView.setOnRefreshListener(new MainRefreshListener(this));
		headerTimeView = (TextView)findViewById(R.id.header_hint_time);
		headerProgress = (ProgressBar)findViewById(R.id.header_progressbar);
		headerArrow = (ImageView)findViewById(R.id.header_arrow);
		bannerView = (ImageCycleView)findViewById(R.id.iv_main_ad_banner_view);
	}

	/**
	 * Uses DownloadManager when ActivityStyler allows it and keeps the enqueue id in downloadId.
	 * Otherwise it opens the link with ACTION_VIEW.
	 */
	final void startDownload(String apk) {
		if (ActivityStyler.canUseDownloadManager(this)) {
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apk));
			request.setDescription("应用正在下载，请稍后...");
			request.setTitle(getAppName() + ".apk");
			request.setMimeType("application/vnd.android.package-archive");
			if (Build.VERSION.SDK_INT >= 11) {
				request.allowScanningByMediaScanner();
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			}
			// The file is saved under the public Downloads directory with a fixed file name,
			// whatever the source URL is.
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "name-of-the-file.ext");
			// get download service and enqueue file
			downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
			downloadId = downloadManager.enqueue(request);
		} else {
			Uri uri = Uri.parse(apk);
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
	}

	/**
	 * Sends an empty parameter map. The result goes to handler, not to the caller.
	 */
	final void loadHomeData() {
		HashMap hash = new HashMap();
		HttpTask task = new HttpTask(this, "http://api.sdkhost.example/user/home/data", hash, handler);
		TaskExecutor.getInstance(this).execute(task);
	}

	/**
	 * Each call replaces the webView field with the one from the freshly inflated layout and
	 * starts loading the URL before the dialog is built. The window is then stretched to full
	 * screen, and key events go to MainKeyListener.
	 */
	public Dialog createDialog(Context context, String url) {
		View view = LayoutInflater.from(context).inflate(R.layout.ups_layout_events_webview, null);
		final RelativeLayout dialogView = (RelativeLayout) view.findViewById(R.id.dialog_view);
		webView = (WebView) view.findViewById(R.id.wv_packet_main);
		loadWebPage(url);
		Dialog dialog = new Dialog(context, R.style.ups_events_dialog);
		dialog.setContentView(dialogView);
		dialog.setOnKeyListener(new MainKeyListener(this));
		if (Build.VERSION.SDK_INT >= 19 && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return dialog;
	}

	/**
	 * Returns this package's label, which startDownload uses as the download title.
	 */
	public String getAppName() {
		ApplicationInfo applicationInfo;
		PackageManager packageManager = null;
		try {
			packageManager = getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		return (String) packageManager.getApplicationLabel(applicationInfo);
	}

	/**
	 * onUpdateApk on the global listener runs before initViews. exitListener is read after
	 * UPS.getInstance(). A non-zero "ups_main_type" extra is posted to the handler as the
	 * message's what; zero shows an error toast instead.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ups_activity_main);
		ActivityStyler.applyTitleColor(this, R.color.ups_title);
		UPSListener upsListener = UPS.getInstance().getListener();
		if (null!= upsListener) {
			upsListener.onUpdateApk(this);
		}
		initViews();
		UPS.getInstance();
		exitListener = UPS.getUpsExitListener();
		registerServices();
		Intent intent = getIntent();
		int mainType = intent.getIntExtra("ups_main_type", 0);
		if (mainType != 0) {
			handler.sendEmptyMessage(mainType);
		} else {
			Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver from registerServices and then notifies DiyOfferWallManager
		// through onAppLaunch.
		unregisterReceiver(downloadReceiver);
		DiyOfferWallManager.getInstance(this).onAppLaunch();
	}

	/**
	 * Dispatches on the menu item's kind. Kind 0 with a title opens UpsBrowserActivity with title,
	 * URL and cdn. Kind 1 opens UpsZhuanTaskActivity with the title. Kind 11 calls
	 * SDKInit.initAdList. Any other kind does nothing.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		MenuItem item = (MenuItem) menuItems.get(pos);
		int itemId = item.getId();
		if (itemId == 0 && !StringUtils.isEmpty(item.getDesc())) {
			Intent intent = new Intent(this, UpsBrowserActivity.class);
			intent.putExtra("title", item.getDesc());
			intent.putExtra("url", item.getExtra());
			intent.putExtra("cdn", item.getCdn());
			startActivity(intent);
		} else if (itemId == 1) {
			Intent intent = new Intent(this, UpsZhuanTaskActivity.class);
			intent.putExtra("title", item.getDesc());
			startActivity(intent);
		} else if (itemId == 11){
			SDKInit.initAdList(this);
		}
	}

	/**
	 * When an exit listener exists, Back is always consumed, but the activity finishes only if the
	 * listener is enabled. Without a listener, default handling applies.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retVal;
		if (exitListener != null && keyCode == KeyEvent.KEYCODE_BACK) {
			if (exitListener.isEnabled()) {
				finish();
			}
			retVal = true;
		} else {
			retVal = super.onKeyDown(keyCode, event);
		}
		return retVal;
	}

	/**
	 * Static, so it counts resumes across every instance in the process. Only the first resume
	 * skips loadHomeData; every later resume, including one for a newly created instance,
	 * refetches.
	 */
	private static int resumeCount = 0;
	@Override
	protected void onResume() {
		super.onResume();
		if (resumeCount!=0) {
			loadHomeData();
		}
		++resumeCount;
	}

	/**
	 * Exposed to page script as "ups_sdk_events" by loadWebPage, and holds the activity so script
	 * can reach its dialog and reload.
	 */
	public static class EventsWebView {
		final UpsMainActivity activity;

		public EventsWebView(UpsMainActivity upsMainActivity) {
			super();
			this.activity = upsMainActivity;
		}

		@JavascriptInterface
		public void doSomething(int what, int arg1, String param) {
			if (activity.dialog != null) {
				activity.dialog.dismiss();
			}
			// code 102 reloads the home data
			if (what == 102) {
				activity.loadHomeData();
			}
		}

		@JavascriptInterface
		public void onClose() {
			if (activity.dialog != null) {
				activity.dialog.dismiss();
			}
		}
	}
}
