/*
 * Stores the SDK's setup values and opens its user system screen. initUserSystem must run first:
 * it records the context, saves both IDs to preferences and loads styling. The instance setters
 * then write further settings through that stored context. showUserSystem checks that context and
 * the network, shows a loading dialog, and starts a home request on a new thread with a handler
 * tied to that dialog. The listeners and the context sit in static fields that every call shares.
 */
package com.daldarix.upsdk;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;
import com.daldarix.upsdk.net.NetworkUtils;
import com.daldarix.upsdk.net.image.HomeRequestTask;
import com.daldarix.upsdk.utils.ActivityStyler;
import com.daldarix.upsdk.utils.LoadingHandler;
import com.daldarix.upsdk.utils.cache.PrefUtils;
import com.daldarix.upsdk.utils.view.DialogFactory;

public class UPS {
	
	/**
	 * Set only by initUserSystem, and only when both IDs are non-empty; while it is null,
	 * showUserSystem shows a not-initialised toast.
	 */
	private static Context appContext;

	private LoadingHandler loadingHandler;
	private Dialog loadingDialog;
	
	//退出监听器
	private static ExitListener exitListener;
	//用户系统监听器，用于SDK中已知状态的传递
	private static UPSListener listener;
	
	//系统实例
	private static UPS instance=null;
	
	/**
	 * 确保UPS主类仅创建一次
	 */
	public static UPS getInstance(){
		
		// Created on the first call and returned on every later call.
		if(instance==null) instance=new UPS();
		
		return instance;
	}
	
	private UPS(){}
	
	public static ExitListener getUpsExitListener() {
		return exitListener;
	}
	
	/**
	 * 传入上下文和应用ID
	 */
	public static void initUserSystem(Context ctx,String appid,String exid){
		
		// If either ID is empty, nothing is stored and appContext stays unset, so the SDK remains
		// uninitialised.
		if(!(TextUtils.isEmpty(appid)||TextUtils.isEmpty(exid))){
			
			appContext=ctx;
			
			PrefUtils.put(ctx,"ups_appid", appid, -1L);
			PrefUtils.put(ctx,"ups_exid", exid, -1L);
			
			ActivityStyler.load(ctx);
			
		}else{
			
			Toast.makeText(ctx, ctx.getString(R.string.ups_main_params), Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void setUpsExitListener(ExitListener exitListener) {
		UPS.exitListener = exitListener;
	}
	
	public UPSListener getListener() {
		return listener;
	}
	
	public void setAppVersionCode(int versionCode){
		
		// Writes through appContext, so call this only after a successful initUserSystem.
		PrefUtils.put(appContext,"ups_app_vc", versionCode, -1L);
	}
	
	public void setUpsChannel(String channel){
		
		PrefUtils.put(appContext,"ups_channel", channel, -1L);
	}

	public void setUpsListener(UPSListener listener) {
		UPS.listener = listener;
	}
	
	public void setUpsMainBg(String mainBgColor,String splitLineColor){
		PrefUtils.put(appContext,"ups_main_bgcolor", mainBgColor, -1L);
		PrefUtils.put(appContext,"ups_main_divideColor", splitLineColor, -1L);
	}
	
	public void setUpsTitleText(String title){
		
		PrefUtils.put(appContext,"ups_main_title", title, -1L);
	}

	/**
	 * 以游戏的上下文显示用户系统
	 */
	public void showUserSystem(Context ctx){
		
		if(appContext==null){
			
			Toast.makeText(ctx, ctx.getString(R.string.ups_no_init),Toast.LENGTH_SHORT).show();
		}else{
			
			if(NetworkUtils.isNetworkAvailable(ctx)){
				
				// The dialog uses the caller's context, not appContext.
				loadingDialog=DialogFactory.createLoadingDialog(ctx, ctx.getString(R.string.ups_net_request_data));
				loadingDialog.show();
				
				loadingHandler=new LoadingHandler(ctx,loadingDialog);
				
				// The request runs off the calling thread and reports through loadingHandler,
				// which holds the dialog it can close.
				HomeRequestTask task=new HomeRequestTask(ctx, loadingHandler);
				new Thread(task).start();
			}else{
				
				Toast.makeText(ctx, ctx.getString(R.string.ups_net_check_network),Toast.LENGTH_SHORT).show();
			}
		}
	}
}
