package com.daldarix.upsdk.rice.libs.adsbase.service.install.task;

import android.content.Context;

import java.io.Serializable;

/**
 * 由 QDServiceA 执行的安装后任务（随 Intent 传递）
 */
public abstract class InstallTask implements Serializable {

	public static final String EXTRA_KEY = "install_task";

	public abstract void execute(Context context);
}
