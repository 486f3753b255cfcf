/*
 * Callbacks the host app implements to receive SDK events: upgrade requests, the user system
 * returning with a type, and share requests.
 */
package com.daldarix.upsdk;

import android.content.Context;

public interface UPSListener {
	
	/**
	 * 客户端升级
	 */
	public abstract void onUpdateApk(Context ctx);
	
	/**
	 * 用户系统返回
	 */
	public abstract void onTaskFinished(String type);
	
	/**
	 * 游戏分享
	 */
	public abstract void onShare(Context ctx,String description,String title,String url,String imgUrl);
}
