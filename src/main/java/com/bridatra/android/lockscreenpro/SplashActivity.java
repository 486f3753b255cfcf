/*
 * Splash screen that configures the UPS user system in onCreate, registers a ShareListener for
 * share and update callbacks, and registers itself as exit listener. It then posts message 1001 so
 * that SplashHandler opens the UPS screen one second later. appContext and shareDialog are package
 * fields that ShareListener writes and the share listeners read. onPause and onResume forward to
 * SessionTracker.
 */
package com.bridatra.android.lockscreenpro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.daldarix.upsdk.UPS;
import com.bridatra.android.lockscreenpro.helpers.AppUtils;
import com.bridatra.android.lockscreenpro.helpers.SessionTracker;
import com.umeng.analytics.AnalyticsConfig;

/**
 * 
 * @model 功能描述： 欢迎界面 ，实现UPS的退出监听接口
 * 
 *        1、设置UPS接入信息，appID与渠道标示。
 * 
 *        2、设置标题、渠道与菜单背景色。
 * 
 * 		3、设置分享回调接口。
 * 
 * 		4、设置退出提示。
 * 
 * 		5、延时调用UPS。
 * 
 */
public class SplashActivity extends Activity implements com.daldarix.upsdk.ExitListener {

	/**
	 * Holds this activity so that the delayed message can call UPS with it.
	 */
	private SplashHandler handler = new SplashHandler(this);
	/** 分享回调传入的上下文 */
	Context appContext;
	/** 分享对话框 */
	ShareDialog shareDialog;
	/** 按钮返回2次退出监听 */
	private long lastBackPressTime = 0;

	/**
	 * 退出提示
	 */
	@Override
	public boolean isEnabled() {
		// 判断是双击退出还是需要退出提示框
		if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
			// If more than 2000 ms have passed since the recorded press, this shows a toast,
			// records the time, finishes the activity and returns false; a press within 2000 ms
			// returns true.
			Toast.makeText(this, "再按一次退出程序！", Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
			finish();
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// 1、设置UPS接入信息，appID与渠道标示。此处会要求你填写正确的appID与渠道标示。
		UPS.initUserSystem(this, "YOUR_UPS_APP_ID", "12306");
		// 2、设置参数
		UPS.getInstance().setUpsTitleText("钱鹿锁屏Pro");
		UPS.getInstance().setUpsChannel(AppUtils.getMetaData(this,"UMENG_CHANNEL"));
		UPS.getInstance().setUpsMainBg("#E3673F", "#FFFFFF");
		AnalyticsConfig.enableEncrypt(true);

		// 3、设置分享回调。
		UPS.getInstance().setUpsListener(new ShareListener(this));

		// 5、设置退出提示
		UPS.setUpsExitListener(this);

		// 延时打开UPS
		handler.sendEmptyMessageDelayed(1001, 1000);

	}

	@Override
	protected void onPause() {
		super.onPause();
		SessionTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SessionTracker.onResume(this);
	}

}
