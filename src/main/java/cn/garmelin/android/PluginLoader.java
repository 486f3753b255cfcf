package cn.garmelin.android;

import android.content.Context;
import android.util.Log;

import cn.garmelin.android.config.ConfigKeys;
import cn.garmelin.android.config.PreferenceHelper;
import cn.garmelin.android.util.CommonUtils;
import cn.garmelin.android.util.FileDownloadCallback;
import cn.garmelin.android.util.HttpTasks;
import cn.garmelin.android.util.StringCallback;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载并加载外部插件 (cn.aow.android.impl.DImplement, cn.dm.android.DMService)
 */
public class PluginLoader {

	public interface LoadCallback {
		public void onStart();
		public void onSuccess();
		public void onLoading();
		public void onFail();
	}

	/** 插件版本配置 */
	private static final String CONFIG_URL = "http://api.dow-sdk.example/plugin/config";
	private static final String SDK_VERSION = "4.0.0";
	/** 插件加载不了时最多重新下载的次数 */
	private static final int MAX_RESTART = 2;

	private static PluginLoader instance;

	private Context context;
	private List<LoadCallback> callbacks = new ArrayList<LoadCallback>();
	private Map<String, Object> instances = new HashMap<String, Object>();
	private ClassLoader classLoader;
	private boolean loading;
	private int restartCount;

	private PluginLoader(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PluginLoader getInstance(Context context) {
		if (instance == null) {
			instance = new PluginLoader(context);
		}
		return instance;
	}

	public void addCallback(LoadCallback callback) {
		callbacks.add(callback);
	}

	/**
	 * 查询插件版本，本地没有这个版本时下载，然后加载
	 */
	public void load() {
		if (loading || classLoader != null) {
			return;
		}
		loading = true;
		for (LoadCallback callback : callbacks) {
			callback.onStart();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pid", String.valueOf(CommonUtils.getMetaData(context, "D_PPID")));
		params.put("sv", SDK_VERSION);
		params.put("device", CommonUtils.getDeviceInfo(context));
		HttpTasks.postRequest(context, CONFIG_URL + "?" + CommonUtils.encodeParams(params), new StringCallback() {
			@Override
			public void onSuccess(String ret) {
				try {
					JSONObject json = new JSONObject(ret);
					checkPlugin(json.getString("version"), json.getString("file"), json.getString("url"),
							json.getString("md5"));
				} catch (JSONException e) {
					fail();
				}
			}

			@Override
			public void onFail(String ret) {
				// 离线时用上次下载的插件
				PreferenceHelper prefs = PreferenceHelper.getInstance(context);
				File cached = new File(pluginDir(), prefs.getString(ConfigKeys.COLUMNS_JFN_KEY, ""));
				if (cached.isFile()) {
					loadPlugin(cached);
				} else {
					fail();
				}
			}
		});
	}

	private File pluginDir() {
		return context.getDir("dplugin", Context.MODE_PRIVATE);
	}

	private void checkPlugin(final String version, final String fileName, String url, final String md5) {
		final PreferenceHelper prefs = PreferenceHelper.getInstance(context);
		final File file = new File(pluginDir(), fileName);
		if (version.equals(prefs.getString(ConfigKeys.COLUMNS_JSV_KEY, null)) && md5.equals(CommonUtils.fileMd5(file))) {
			loadPlugin(file);
			return;
		}
		for (LoadCallback callback : callbacks) {
			callback.onLoading();
		}
		HttpTasks.downloadFile(context, url, file, new FileDownloadCallback() {
			@Override
			public void onFinish(boolean success) {
				if (success && md5.equals(CommonUtils.fileMd5(file))) {
					prefs.putString(ConfigKeys.COLUMNS_JSV_KEY, version);
					prefs.putString(ConfigKeys.COLUMNS_JFN_KEY, fileName);
					loadPlugin(file);
				} else {
					file.delete();
					fail();
				}
			}

			@Override
			public void onProgress(String... p) {
			}
		});
	}

	private void loadPlugin(File file) {
		File dexDir = context.getDir("dplugin_dex", Context.MODE_PRIVATE);
		classLoader = new DexClassLoader(file.getAbsolutePath(), dexDir.getAbsolutePath(), null,
				context.getClassLoader());
		loading = false;
		for (LoadCallback callback : callbacks) {
			callback.onSuccess();
		}
	}

	private void fail() {
		loading = false;
		for (LoadCallback callback : callbacks) {
			callback.onFail();
		}
	}

	/**
	 * 插件里的类的实例，插件未加载或没有这个类时为 null
	 */
	public synchronized Object loadClass(String className) {
		if (classLoader == null) {
			return null;
		}
		Object obj = instances.get(className);
		if (obj == null) {
			try {
				obj = classLoader.loadClass(className).newInstance();
				instances.put(className, obj);
			} catch (Exception e) {
				Log.e("D_TAG", "load class " + className + " error: " + e);
			}
		}
		return obj;
	}

	/**
	 * 插件加载后找不到类：删掉版本记录重新下载，次数有限
	 */
	public void restart() {
		synchronized (this) {
			classLoader = null;
			instances.clear();
		}
		loading = false;
		if (restartCount < MAX_RESTART) {
			restartCount++;
			PreferenceHelper.getInstance(context).remove(ConfigKeys.COLUMNS_JSV_KEY);
			load();
		} else {
			fail();
		}
	}

	/**
	 * 插件类是否实现了这个方法
	 */
	public boolean isAllowed(Class<?> implClass, String methodName) {
		for (Method method : implClass.getMethods()) {
			if (method.getName().equals(methodName)) {
				return true;
			}
		}
		return false;
	}
}
