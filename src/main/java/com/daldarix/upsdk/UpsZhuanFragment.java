/*
 * Fragment for the earnings home screen. It inflates the layout; wires the header buttons, menu
 * grid, banner and pull-to-refresh scroll view; and fetches home data over HTTP through
 * TaskExecutor, with FragmentHandler as the callback. parseHomeData, also reachable through the
 * static handleHomeData, turns the JSON reply into menu and banner items, user figures and saved
 * preferences, plus an event dialog hosting a WebView when one is configured. That WebView exposes
 * EventsWebView to page scripts, which can dismiss the dialog or request a reload. Reloads also
 * happen on pull-to-refresh and on resumes after the first.
 */
package com.daldarix.upsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.net.http.HttpTask;
import com.daldarix.upsdk.net.image.FulfillTask;
import com.daldarix.upsdk.ui.UpsBrowserActivity;
import com.daldarix.upsdk.ui.UpsZhuanTaskActivity;
import com.daldarix.upsdk.utils.ListDialog;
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

public class UpsZhuanFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Static, so the count is shared by all instances in the process: only the first resume ever
	 * skips loadData, and a fragment created later reloads even on its own first resume.
	 */
	private static int resumeCount = 0;

	TextView tidView;
	MagicTextView balanceView;
	MagicTextView todayEarnView;
	MagicTextView totalPointsView;
	Activity activity;
	/**
	 * Pushed into the total-points view at the start of every reload, before the reply arrives.
	 */
	double totalPoints;

	private CuScrollGridView menuGrid;
	private ImageCycleView bannerView;
	private WebView eventsWebView;

	/**
	 * Rebuilt on every successful parse; onItemClick indexes it by grid position, so it must stay
	 * the same list the adapter was built from.
	 */
	private ArrayList menuItems;
	/**
	 * Parallel to bannerImages: index i in one list describes the same banner as index i in the
	 * other.
	 */
	ArrayList bannerItems;
	private ArrayList bannerImages;
	/**
	 * Latest event dialog; a parse that opens a new one replaces this reference, and the script
	 * bridge dismisses whatever it holds.
	 */
	Dialog eventDialog;

	PullScrollView pullScrollView;
	ImageView headerArrow;
	TextView headerTimeView;
	ProgressBar headerProgress;
	SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Receives the HTTP result of loadData, the delayed message 0 posted after parsing, and any
	 * nonzero "ups_main_type" argument.
	 */
	private FragmentHandler handler = new FragmentHandler(this);
	NetResponseHandler responseHandler = new NetResponseHandler(this);
	private BannerListener bannerListener = new FragmentBannerListener(this);

	/**
	 * Reused output buffer for getLocationInWindow: [0] is x and [1] is y in window coordinates.
	 */
	int[] location = new int[2];
	private TextView titleView;
	/**
	 * clickCount and lastClickTime drive the hidden title-tap sequence in onClick.
	 */
	private int clickCount;
	private long lastClickTime;
	Dialog dialog;
	String homeJson;

	/**
	 * Static and public: the visible window frame height measured in initViews, overwritten by
	 * every instance that creates its views.
	 */
	public static int displayHeight;
	/**
	 * Hosts that an absolute "activity" URL must match exactly, as returned by Uri.getHost, before
	 * it may open in the event dialog.
	 */
	private static final List<String> HOSTS = Arrays.asList("api.service.example", "203.0.113.10", "cdn.service.example",
			"www.service.example");


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the Fragment attaches the returned view to the container
		// itself.
		View contentView = inflater.inflate(R.layout.fragment_upszhuan,container,false);

		// activity must be set before initViews, which reads its window and preferences.
		activity = getActivity();
		initViews(contentView);

		// getArguments must not be null here; a missing "ups_main_type" key reads as 0 and sends
		// nothing, and any other value is forwarded as a message code to the handler.
		int pushType = getArguments().getInt("ups_main_type");
		if(pushType != 0){
			handler.sendEmptyMessage(pushType);
		}

		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The first resume is skipped; each later resume reloads the figures, for example after
		// returning from the browser.
		if(resumeCount != 0) {
			loadData();
		}

		resumeCount ++;
	}

	private void initViews(View contentView){

		// Records the height of the visible display frame at view creation into the static
		// displayHeight.
		final Rect rect = new Rect();
		final View decorView = activity.getWindow().getDecorView();
		decorView.getWindowVisibleDisplayFrame(rect);
		displayHeight = rect.height();

		contentView.findViewById(R.id.ups_btn_exchange).setOnClickListener(this);
		titleView = (TextView) contentView.findViewById(R.id.ups_tv_head_title);
		// The title comes from preferences, with a built-in Chinese default when none is saved.
		String title = PrefUtils.getString(activity, "ups_main_title", "红包赚钱");
		titleView.setText(title);
		titleView.setOnClickListener(this);
		contentView.findViewById(R.id.ups_tv_head_back).setVisibility(View.GONE);
		contentView.findViewById(R.id.ups_iv_menu_setting).setVisibility(View.VISIBLE);
		contentView.findViewById(R.id.ups_iv_menu_setting).setOnClickListener(this);
		tidView = (TextView) contentView.findViewById(R.id.ups_tv_main_uic);
		balanceView = (MagicTextView) contentView.findViewById(R.id.ups_tv_now_balance);
		todayEarnView = (MagicTextView) contentView.findViewById(R.id.ups_tv_today_earn);
		totalPointsView = (MagicTextView) contentView.findViewById(R.id.ups_tv_main_total_points);

		// 0x88FFFFFF is white with alpha 0x88, so these three texts are drawn semi-transparent.
		tidView.setTextColor(0x88FFFFFF);
		balanceView.setTextColor(0x88FFFFFF);
		todayEarnView.setTextColor(0x88FFFFFF);

		menuGrid = (CuScrollGridView) contentView.findViewById(R.id.gv_ups_main);
		menuGrid.setOnItemClickListener(this);
		// Keeps the grid from taking focus, which would otherwise let the enclosing scroll view
		// jump to it.
		menuGrid.setFocusable(false);

		scrollView = (MagicScrollView) contentView.findViewById(R.id.ups_sv_content);
		// Posting delays scrollTo(0, 0) until the view has been laid out, so the screen opens at
		// the top.
		scrollView.post(new FragmentScrollTask(this));
		pullScrollView = (PullScrollView) contentView.findViewById(R.id.ups_sv_main_pull);
		pullScrollView.setOnRefreshListener(new FragmentRefreshListener(this));
		headerTimeView = (TextView) contentView.findViewById(R.id.header_hint_time);
		headerProgress = (ProgressBar) contentView.findViewById(R.id.header_progressbar);
		headerArrow = (ImageView) contentView.findViewById(R.id.header_arrow);

		bannerView = (ImageCycleView) contentView.findViewById(R.id.iv_main_ad_banner_view);
	}

	/**
	 * Static bridge so other classes in the package can reach the private markLocation.
	 */
	static void updateLocation(UpsZhuanFragment fragment, MagicTextView view) {
		fragment.markLocation(view);
	}

	// remembers the vertical window position of the view
	private void markLocation(MagicTextView view) {
		// Only the y coordinate is kept; for example, a view 600 px below the window top gets
		// setLocHeight(600).
		view.getLocationInWindow(location);
		view.setLocHeight(location[1]);
	}

	/**
	 * Static bridge to the private parseHomeData, passing any JSONException on to the caller.
	 */
	static void handleHomeData(UpsZhuanFragment fragment, String result) throws JSONException {
		fragment.parseHomeData(result);
	}


	@Override
	public void onClick(View view) {
		// The exchange button and the settings icon each open the browser on a fixed page with a
		// fixed title; taps on the title feed the counter below.
		if(view.getId() == R.id.ups_btn_exchange){
			Intent intent = new Intent(activity, UpsBrowserActivity.class);

			intent.putExtra("title","立即提现");
			intent.putExtra("url","http://www.service.example/exchange/index");
			startActivity(intent);
		} else if(view.getId() == R.id.ups_iv_menu_setting){
			Intent intent = new Intent(activity, UpsBrowserActivity.class);

			intent.putExtra("title","用户中心");
			intent.putExtra("url","http://www.service.example/user/info");
			startActivity(intent);
		}else if(view.getId() == R.id.ups_tv_head_title) {
			// With lastClickTime at 0 the difference is negative, so it is under 2000 and the tap
			// counts. Taps one to eight raise clickCount to 8, and the ninth builds a ListDialog
			// with a DialogItemClickListener and resets the count to 0.
			long currentTime = System.currentTimeMillis();
			if (lastClickTime - currentTime < 2000) {
				if(clickCount > 7) {
					ListDialog listDialog = new ListDialog(activity);
					listDialog.setOnItemClickListener(new DialogItemClickListener(this,listDialog));
					clickCount = 0;
				} else {
					clickCount ++;
				}
			} else {
				lastClickTime = 0;
			}
		}
	}

	MagicScrollView scrollView;
	/**
	 * Shows the held totalPoints immediately, then queues the home-data request on the shared
	 * TaskExecutor with an empty parameter map; the reply goes to handler.
	 */
	final void loadData(){
		totalPointsView.setValue(totalPoints);

		HashMap requestParams = new HashMap();

		HttpTask task = new HttpTask(activity, "http://api.service.example/user/home/data" , requestParams, handler);
		TaskExecutor.getInstance(activity).execute(task);
	}

	private void parseHomeData(String result) throws JSONException {
		// A null or empty reply is ignored without any message.
		if (!TextUtils.isEmpty(result)) {
			JSONObject resultObj = new JSONObject(result);
			int code = resultObj.optInt("code");
			JSONObject dataObj = resultObj.optJSONObject("data");
			// A nonzero code shows err.msg as a toast; appending "" turns a null message into a
			// printable string.
			if (code == 0) {

				// The top-level "Cookie" value is saved so setupWebView can later set it on each
				// service origin.
				String cookie = resultObj.optString("Cookie");
				PrefUtils.putString(activity,"cookie",cookie,-1L);

				/*
				* 活动配置
				*/
				String actUrl = dataObj.optString("act");
				// A non-empty "act" takes priority and is a path appended to the API host.
				// "activity" is tried only without it, and only when it is relative or its host is
				// in HOSTS. A relative "/promo" passes and is later prefixed with the base address
				// in setupWebView, while an absolute URL on another host is dropped.
				if (!TextUtils.isEmpty(actUrl)) {
					eventDialog = createEventDialog(activity, "http://api.service.example" + actUrl);
					eventDialog.show();
				} else {
					String activityUrl = dataObj.optString("activity");
					if (!TextUtils.isEmpty(activityUrl) && (!activityUrl.contains("http") || HOSTS.contains(Uri.parse(activityUrl).getHost()))) {
						eventDialog = createEventDialog(activity, activityUrl);
						eventDialog.show();
					}
				}
				// Only status 2 or 3 stores the "uid" value in preferences.
				int newUser = dataObj.optInt("status");
				if(newUser == 2 || newUser == 3){
					String uid = dataObj.optString("uid");
					PrefUtils.putString(activity, "ups_uid", uid, -1L);
				}

				/*
				 * 菜单、Banner配置
				 */
				menuItems = new ArrayList();
				// Each menu entry's "kind" becomes the item id, which onItemClick uses to choose
				// the destination.
				JSONArray menuArray = dataObj.optJSONArray("menus");
				int menuCount = menuArray.length();
				for (int i = 0; i < menuCount; i++) {
					MenuItem menuItem = new MenuItem();
					JSONObject menuObj = menuArray.optJSONObject(i);
					menuItem.setExtra(menuObj.optString("url"));
					menuItem.setIcon(menuObj.optString("icon"));
					menuItem.setDesc(menuObj.optString("title"));
					menuItem.setId(menuObj.optInt("kind"));
					menuItem.setCdn(menuObj.optInt("cdn"));
					menuItem.setTipIcon(menuObj.optString("tipicon"));

					menuItems.add(menuItem);
				}

				// A new adapter on each parse replaces the grid's previous contents.
				menuGrid.setAdapter(new MenuAdapter(activity,menuItems));

				bannerItems = new ArrayList();
				bannerImages = new ArrayList();
				JSONArray bannerArray = dataObj.optJSONArray("banners");
				int bannerCount = bannerArray.length();
				for (int i = 0; i < bannerCount; i++) {
					MenuItem menuItem = new MenuItem();
					JSONObject bannerObj = bannerArray.optJSONObject(i);
					// The image URL is stored both as the item's icon and in bannerImages, which
					// the banner view displays, while desc and extra serve the banner click.
					menuItem.setIcon(bannerObj.optString("image"));

					menuItem.setDesc(bannerObj.optString("title"));
					menuItem.setExtra(bannerObj.optString("url"));

					bannerItems.add(menuItem);
					bannerImages.add(bannerObj.optString("image"));
				}

				bannerView.setImageUrls(bannerImages, bannerListener);

				//parse user model
				JSONObject userInfoObj = dataObj.optJSONObject("user");

				tidView.setText(userInfoObj.optString("tid"));
				todayEarnView.setText(userInfoObj.optString("today_earn"));
				balanceView.setText(userInfoObj.optString("points"));
				// Total points is set numerically through setValue, whereas the other figures take
				// the raw strings.
				totalPointsView.setValue(userInfoObj.optDouble("total_points"));

				int binded = userInfoObj.optInt("binded");
				PrefUtils.putInt(activity, "user_binded", binded, -1L);

				String userId = userInfoObj.optString("id");
				PrefUtils.putString(activity, "ups_user_id", userId, -1L);

				// The view is registered with the scroll view, and handler message 0 is posted
				// half a second later.
				scrollView.addMagicView(totalPointsView);
				handler.sendEmptyMessageDelayed(0, 500);

				PrefUtils.putString(activity, "tid", userInfoObj.optString("tid"), -1L);

				// A nonzero "fill" starts a FulfillTask on a plain new thread, separate from
				// TaskExecutor.
				int fill = dataObj.optInt("fill");
				if(fill != 0) {
					FulfillTask fulfillTask = new FulfillTask(activity);
					new Thread(fulfillTask).start();
				}
			} else {
				JSONObject errObj = resultObj.optJSONObject("err");
				String msg = errObj.optString("msg");
				Toast.makeText(activity,msg+"",Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void setupWebView(String url, View events){
		// JavaScript must be on for pages to call the "ups_sdk_events" bridge registered below.
		eventsWebView.getSettings().setJavaScriptEnabled(true);
		eventsWebView.getSettings().setDefaultTextEncodingName("utf-8");

		// A transparent background lets the dialog's own layout show behind the page.
		eventsWebView.setBackgroundColor(0);

		eventsWebView.addJavascriptInterface(new EventsWebView(this), "ups_sdk_events");
		eventsWebView.setVisibility(View.VISIBLE);
		eventsWebView.setWebChromeClient(new FragmentChromeClient(this));

		eventsWebView.setWebViewClient(new UpsWebViewClient(this));

		// The saved cookie string is set on each of the four service origins, so pages loaded from
		// any of them receive it.
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		String cookie = PrefUtils.getString(activity, "cookie", "");
		cookieManager.setCookie("http://api.service.example", cookie);
		cookieManager.setCookie("http://203.0.113.10", cookie);
		cookieManager.setCookie("http://cdn.service.example", cookie);
		cookieManager.setCookie("http://www.service.example", cookie);
		// The separator depends on whether the URL already has a query, so the version parameters
		// never produce a second "?".
		String separator = !StringUtils.isEmpty(url) && url.contains("?") ? "&" : "?";
		if(!StringUtils.isEmpty(url) && url.contains("http")) {
			eventsWebView.loadUrl(url+ separator + "vc=10&vn=V1.9");
		} else {
			eventsWebView.loadUrl("http://www.service.example"+ url + separator + "vc=10&vn=V1.9");
		}

		if (Build.VERSION.SDK_INT >= 11) {
			eventsWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		// Remote WebView debugging is turned on only for debuggable builds running API 19 or
		// later.
		if (Build.VERSION.SDK_INT >= 19 && (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
	}

	/**
	 * Side effect: eventsWebView is replaced by the new dialog's WebView, so the bridge and
	 * settings always apply to the latest dialog.
	 */
	public Dialog createEventDialog(Context context, String url){

		View rootView = LayoutInflater.from(context).inflate(R.layout.ups_layout_events_webview,null);
		RelativeLayout v = (RelativeLayout) rootView.findViewById(R.id.dialog_view);

		eventsWebView = (WebView) rootView.findViewById(R.id.wv_packet_main);
		setupWebView(url,rootView);

		Dialog dialog = new Dialog(context,R.style.ups_events_dialog);
		dialog.setContentView(v);
		// The key listener consumes back and search, so the back key does not close the dialog;
		// the page's bridge calls dismiss it.
		dialog.setOnKeyListener(new FragmentKeyListener(this));

		if (Build.VERSION.SDK_INT >= 19 && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true);
		}

		Window dialogWindow = dialog.getWindow();
		// Stretches the dialog window to fill the screen in both directions after its content is
		// set.
		dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		return dialog;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position indexes menuItems, the same list the grid adapter was built from.
		MenuItem menuItem = (MenuItem) menuItems.get(position);
		int type = menuItem.getId();
		// Kind 0 opens the browser with the item's cdn value, kind 1 opens the task activity and
		// kind 11 calls SDKInit.initAdList; every other kind does nothing.
		if(0 == type){
			Intent intent = new Intent(activity, UpsBrowserActivity.class);

			intent.putExtra("title",menuItem.getDesc());
			intent.putExtra("url",menuItem.getExtra());
			intent.putExtra("cdn",menuItem.getCdn());
			startActivity(intent);
		} else if(1 == type){
			Intent intent = new Intent(activity, UpsZhuanTaskActivity.class);
			startActivity(intent);
		} else if (11 == type){ //加载极推广SDK 插件
			SDKInit.initAdList(activity);
		}
	}

	public static class EventsWebView {
		final UpsZhuanFragment fragment;

		public EventsWebView(UpsZhuanFragment fragment)
		{
			this.fragment = fragment;
		}

		@JavascriptInterface
		public void doSomething(int what, int arg1, String param)
		{
			// Every call dismisses the current event dialog if one exists; only what == 102 also
			// reloads the home data, and arg1 and param are not read.
			if(fragment.eventDialog != null)
				fragment.eventDialog.dismiss();
			if(what == 102)
				fragment.loadData();
		}

		@JavascriptInterface
		public void onClose()
		{
			if(fragment.eventDialog != null)
				fragment.eventDialog.dismiss();
		}
	}
}
