/*
 * Listens for package-install broadcasts, checks the installed package name against PackageFilter
 * and, on a match, starts QDServiceA with an InstallRecord written into the service intent.
 * Package-removed broadcasts are recognised but do nothing, and any error inside onReceive is
 * swallowed.
 */
package com.daldarix.upsdk.rice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daldarix.upsdk.rice.libs.adsbase.record.InstallRecord;
import com.daldarix.upsdk.rice.libs.common.util.PackageFilter;

/**
 * @description 安装卸载监听Receiver
 */
public class QDReceiverA extends BroadcastReceiver {

	/**
	 * 实例计数
	 */
	private static int instanceCount = 0;

	private final int instanceId;
	
	public QDReceiverA() {
		// Taken from the static counter at construction, so the first receiver in the process gets
		// 1, the next 2.
		this.instanceId = ++instanceCount;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
				// Package broadcasts carry a package: URI whose scheme-specific part is the bare
				// package name; a null result from the filter means no match and nothing is
				// started.
				String packageName = PackageFilter
						.match(intent.getData()
								.getSchemeSpecificPart());
				if (packageName != null) {
					InstallRecord record = new InstallRecord(packageName);
					// 服务
					Intent service = new Intent(context, QDServiceA.class);
					record.putInto(service);
					context.startService(service);
				}
			} else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
			}
		} catch (Throwable e) {
		}
	}
}
