package com.daldarix.upsdk.rice.secrets;

import android.content.Context;

import org.json.JSONObject;

/**
 * 插屏配置与视频广告共用的字段
 */
public class BaseConfig {

	public int identifier, rate;
	public String title, url, image, version, format, timeout, delay, interval, name, extra;

	public int id, io;
	public String packageName, app, tips, itips, md5, rsd, eventInfo, track;

	/** 各监测事件的上报地址：{"110":[url,...],...} */
	public JSONObject tags;

	/**
	 * 从 track 字段取出监测地址
	 */
	public void loadTags(Context context) {
		try {
			tags = new JSONObject(track);
		} catch (Exception e) {
			tags = new JSONObject();
		}
	}
}
