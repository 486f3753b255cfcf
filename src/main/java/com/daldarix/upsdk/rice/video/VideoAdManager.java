package com.daldarix.upsdk.rice.video;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 视频广告：设置与事件统计
 */
public class VideoAdManager {

	private static VideoAdManager instance;

	/** 用户中断播放时的提示语 */
	public String interruptsTips;
	private final SharedPreferences prefs;

	private VideoAdManager(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("rice_video", Context.MODE_PRIVATE);
	}

	public static synchronized VideoAdManager getInstance(Context context) {
		if (instance == null) {
			instance = new VideoAdManager(context);
		}
		return instance;
	}

	/**
	 * 记下一次事件：name 下事件 event 的次数加一
	 */
	public void trackSave(String name, int event) {
		String key = name + "_" + event;
		prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).commit();
	}
}
