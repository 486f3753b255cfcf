/*
 * Stand-in for cn.aow.android.impl.DImplement, the class of the DOW plugin that the real SDK downloads and
 * PluginLoader loads by name. It talks to the stand-in DOW server (api.dow-sdk.example): ad lists, detail,
 * APK download, install/open reports and offer-wall events.
 */
package cn.aow.android.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.garmelin.android.interfaces.DInterface;
import cn.garmelin.android.listener.DataListener;
import cn.garmelin.android.listener.DownloadListener;
import cn.garmelin.android.util.CommonUtils;
import cn.garmelin.android.util.HttpTasks;
import cn.garmelin.android.util.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DImplement implements DInterface {

	private static final String API = "http://api.dow-sdk.example";

	private Context context;
	private String pubId;
	private String userId;
	private DownloadListener downloadListener;
	private DataListener missionListener;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void init(Context ctx, String pubId, String userId) {
		this.context = ctx.getApplicationContext();
		this.pubId = pubId;
		this.userId = userId;
	}

	@Override
	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public void show(Context ctx) {
		Log.v("DImplement", "offer wall not part of this stand-in");
	}

	private void post(String path, HashMap<String, String> params, StringCallback callback) {
		params.put("pid", pubId == null ? "" : pubId);
		params.put("uid", userId == null ? "" : userId);
		HttpTasks.postRequest(context, API + path + "?" + CommonUtils.encodeParams(params), callback);
	}

	/** Answers the listener with the JSON reply's field, or its msg as the error. */
	private void request(String path, HashMap<String, String> params, final String field, final DataListener listener) {
		post(path, params, new StringCallback() {
			@Override
			public void onSuccess(String ret) {
				try {
					JSONObject json = new JSONObject(ret);
					if (json.optInt("code", -1) != 0) {
						listener.onError(json.optString("msg"));
						return;
					}
					Object value = json.get(field);
					if (value instanceof JSONArray) {
						JSONArray array = (JSONArray) value;
						List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
						for (int i = 0; i < array.length(); i++) {
							list.add(toMap(array.getJSONObject(i)));
						}
						listener.onResponse(list);
					} else {
						listener.onResponse(toMap((JSONObject) value));
					}
				} catch (JSONException e) {
					listener.onError(e.getMessage());
				}
			}

			@Override
			public void onFail(String ret) {
				listener.onError(ret);
			}
		});
	}

	/** Nested arrays (the ad's "tasks") stay JSON strings. */
	private static Map<String, Object> toMap(JSONObject json) throws JSONException {
		Map<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = json.get(key);
			map.put(key, value instanceof JSONArray || value instanceof JSONObject ? value.toString() : value);
		}
		return map;
	}

	@Override
	public void getNormalAdList(Context ctx, int threadCount, DataListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", "normal");
		request("/ads", params, "ads", listener);
	}

	@Override
	public void getReopenAdList(Context ctx, int threadCount, DataListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", "reopen");
		request("/ads", params, "ads", listener);
	}

	@Override
	public void getAdDetail(Context ctx, int adId, DataListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", String.valueOf(adId));
		request("/detail", params, "ad", listener);
	}

	private void report(final int id, String packageName, String step) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", String.valueOf(id));
		params.put("pack", packageName);
		params.put("step", step);
		post("/report", params, new StringCallback() {
			@Override
			public void onSuccess(String ret) {
				if (missionListener != null && ret != null && ret.contains("\"code\":0")) {
					missionListener.onResponse(id, ret);
				}
			}

			@Override
			public void onFail(String ret) {
				Log.e("DImplement", "report failed: " + ret);
			}
		});
	}

	/**
	 * Opens the app when it is installed (the open step), else downloads its APK, checks it and starts the
	 * install; the install step is reported when the package arrives.
	 */
	@Override
	public void download(final Context ctx, final int id, final String packageName) {
		Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(packageName);
		if (launch != null) {
			launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(launch);
			report(id, packageName, "open");
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", String.valueOf(id));
		params.put("pack", packageName);
		post("/download", params, new StringCallback() {
			@Override
			public void onSuccess(String ret) {
				try {
					JSONObject json = new JSONObject(ret);
					if (json.optInt("code", -1) != 0) {
						downloadListener.onDownloadFailed(id, json.optString("msg"));
						return;
					}
					downloadListener.onDownloadStart(id);
					File dir = ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
					final File apk = new File(dir, packageName + ".apk");
					fetch(ctx, id, packageName, json.getString("url"), json.getString("md5"), apk);
				} catch (JSONException e) {
					downloadListener.onDownloadFailed(id, e.getMessage());
				}
			}

			@Override
			public void onFail(String ret) {
				downloadListener.onDownloadFailed(id, ret);
			}
		});
	}

	private void fetch(final Context ctx, final int id, final String packageName, final String url,
			final String md5, final File apk) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String error = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					final long total = conn.getContentLength();
					InputStream in = conn.getInputStream();
					FileOutputStream out = new FileOutputStream(apk);
					byte[] buf = new byte[8192];
					long received = 0;
					for (int n; (n = in.read(buf)) != -1; ) {
						out.write(buf, 0, n);
						received += n;
						final long now = received;
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								downloadListener.onProgressChange(id, now, total);
							}
						});
					}
					out.close();
					in.close();
					if (!md5.equals(CommonUtils.fileMd5(apk))) {
						apk.delete();
						error = "file check failed";
					}
				} catch (Exception e) {
					error = String.valueOf(e.getMessage());
				}
				final String failure = error;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (failure != null) {
							downloadListener.onDownloadFailed(id, failure);
						} else {
							downloadListener.onDownloadSuccess(id);
							install(ctx, id, packageName, apk);
						}
					}
				});
			}
		}).start();
	}

	private void install(Context ctx, final int id, final String packageName, File apk) {
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				if (packageName.equals(intent.getData().getSchemeSpecificPart())) {
					context.unregisterReceiver(this);
					downloadListener.onInstallSuccess(id);
					report(id, packageName, "install");
				}
			}
		}, filter);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	@Override
	public void addMissionListener(Context ctx, DataListener listener) {
		missionListener = listener;
	}

	@Override
	public void checkPoints(DataListener listener) {
		listener.onError("points are kept by the host app");
	}

	@Override
	public void consumePoints(int amount, DataListener listener) {
		listener.onError("points are kept by the host app");
	}

	@Override
	public String getUnitName() {
		return "积分";
	}

	private void wallEvent(String event) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ev", event);
		post("/wall", params, null);
	}

	@Override
	public void onAOWLaunch() {
		wallEvent("launch");
	}

	@Override
	public void onAOWExit() {
		wallEvent("exit");
	}

	@Override
	public void onResume(Context ctx) {
		wallEvent("resume");
	}

	@Override
	public void setDownloadListener(DownloadListener listener) {
		downloadListener = listener;
	}
}
