package com.daldarix.upsdk.rice.os.startup;

import android.content.Context;

import com.daldarix.upsdk.rice.AdManager;
import com.daldarix.upsdk.rice.os.OffersManager;

/**
 * SDK 初始化：恢复保存的应用 ID、密钥与用户标识
 */
public class StartupInitializer {

	public static void init(Context context) {
		AdManager.getInstance(context);
		OffersManager.getInstance(context);
	}
}
