package com.daldarix.upsdk.rice.spot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.Timer;

import org.json.JSONObject;

/**
 * 插屏、全屏与开屏广告：请求配置和素材，缓存应答，展示素材
 */
public class SpotManager {

	static final String KEY_LAST_TIME = "spot_last_time";
	static final String KEY_RESPONSE = "spot_response";

	private static SpotManager instance;

	int requestType;
	Context context;
	/** 最近一次的应答 */
	String lastResponse;
	/** 最近一次的配置（SpotConfig） */
	SpotConfig cachedSpot;
	boolean fullScreen;
	/** 素材的本地路径 */
	String localPath;
	SharedPreferences prefs;
	SplashDialog splashDialog;
	Dialog progressDialog;
	private boolean loading;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private SpotManager(Context context) {
		this.context = context.getApplicationContext();
		prefs = this.context.getSharedPreferences("rice_spot", Context.MODE_PRIVATE);
		lastResponse = prefs.getString(KEY_RESPONSE, null);
	}

	public static synchronized SpotManager getInstance(Context context) {
		if (instance == null) {
			instance = new SpotManager(context);
		}
		return instance;
	}

	/**
	 * 请求并展示开屏广告（type 1），timeoutMs 后仍未展示则按失败处理
	 */
	public void showSplash(Activity activity, boolean fullScreen, long timeoutMs, SpotDialogListener listener) {
		this.fullScreen = fullScreen;
		splashDialog = new SplashDialog(activity, listener);
		context = activity;
		handler.post(new RequestRunnable(this, true, listener, 1));
		new Timer(true).schedule(new SplashTimeoutTask(this), timeoutMs);
	}

	/**
	 * 请求并以对话框展示插屏广告（type 0）
	 */
	public void showInterstitial(Context context, SpotDialogListener listener) {
		this.context = context;
		handler.post(new RequestRunnable(this, true, listener, 0));
	}

	/**
	 * 后台刷新缓存的应答
	 */
	public void refresh(int requestType) {
		new RefreshThread(this, requestType).start();
	}

	void setLoading(boolean loading) {
		this.loading = loading;
	}

	void applyConfig(JSONObject json) {
		SpotConfig config = new SpotConfig();
		config.parseConfig(json);
		cachedSpot = config;
	}

	void saveResponse(Context context, String response) {
		if (response != null) {
			prefs.edit().putString(KEY_RESPONSE, response).putInt("spot_request_type", requestType).commit();
		}
	}

	void showSpot(Context context, final SpotDialogListener listener) {
		Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		if (!fillDialog(dialog)) {
			if (listener != null) {
				listener.onShowFailed();
			}
			return;
		}
		dialog.show();
		if (listener != null) {
			listener.onShowSuccess();
		}
	}

	void showFullScreen(Context context) {
		Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		if (fillDialog(dialog)) {
			dialog.show();
			splashDialog.splashPending = true;
			if (splashDialog.listener != null) {
				splashDialog.listener.onShowSuccess();
			}
		} else {
			splashDialog.showFail();
		}
	}

	void showSplash(SplashDialog dialog, SpotDialogListener listener) {
		dialog.show(localPath, opener(dialog));
	}

	/**
	 * 素材图片放进对话框，点击打开广告地址
	 */
	private boolean fillDialog(final Dialog dialog) {
		if (localPath == null || BitmapFactory.decodeFile(localPath) == null) {
			return false;
		}
		ImageView view = new ImageView(dialog.getContext());
		view.setImageBitmap(BitmapFactory.decodeFile(localPath));
		view.setOnClickListener(opener(dialog));
		dialog.setContentView(view);
		return true;
	}

	/**
	 * 点击素材：关闭对话框，打开广告地址
	 */
	private View.OnClickListener opener(final Dialog dialog) {
		final SpotConfig config = cachedSpot;
		return new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				if (config != null && config.url != null && config.url.length() > 0) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(config.url));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					dialog.getContext().startActivity(intent);
				}
			}
		};
	}
}
