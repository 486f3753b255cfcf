package com.daldarix.upsdk.rice.libs.adsbase.bossmode;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.daldarix.upsdk.utils.device.StringUtils;
import com.daldarix.upsdk.rice.libs.core.cache.CacheStore;
import com.daldarix.upsdk.rice.libs.common.util.PackageQuery;
import com.daldarix.upsdk.net.TaskExecutor;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BossModeChecker {

    static boolean hasManyRunningProcesses(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
            if (procs != null && procs.size() > 5) {
                return true;
            }
        } catch (Throwable ignored) {}
        return false;
    }

    public static boolean ensureBossMode(Context context, Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        try {
            if (hasManyRunningProcesses(context)) {
                return true;
            }
            if (!isBossModeSet(context)) {
                boolean isTop = isTopPackage(context);
                if (isTop) {
                    return true;
                }
                TaskExecutor.getInstance().post(new UnsupportedToast(context));
                return false;
            }
            if (hasUsageAccess(context)) {
                return true;
            }
            // Wait until the dialog has been dismissed (at most 5 minutes)
            CountDownLatch latch = new CountDownLatch(1);
            TaskExecutor.getInstance().post(new BossDialogTask(activity, latch));
            latch.await(5, TimeUnit.MINUTES);
            if (hasUsageAccess(context)) {
                return true;
            }
            String toastMsg;
            int bossEnabled;
            if (!isBossModeSet(context)) {
                boolean isTop2 = isTopPackage(context);
                if (isTop2) {
                    toastMsg = "成功开启Boss模式，可以继续做任务~";
                    bossEnabled = 1;
                } else {
                    toastMsg = "开启Boss模式失败，暂时还不支持你的手机呢~";
                    bossEnabled = 0;
                }
            } else {
                toastMsg = "还没有设置好呢～";
                bossEnabled = 0;
            }
            TaskExecutor.getInstance().post(new ToastMessageTask(context, toastMsg));
            return bossEnabled != 0;
        } catch (Throwable th) {
            return false;
        }
    }

    static boolean markBossModeUnset(Context context, boolean value) {
        String key = "#" + "1" + "2" + "3" + "4" + "5" + "6";
        // 604800000 ms = 7 days
        return CacheStore.putFlag(context, key, false, 604800000L);
    }

    static boolean hasUsageAccess(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        try {
            String result = PackageQuery.getRecentPackage(context, 100000L);
            return !StringUtils.isEmpty(new String[] { result });
        } catch (Throwable ignored) {
            return false;
        }
    }

    static boolean isTopPackage(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        try {
            String topPkg = PackageQuery.getForegroundPackage(context);
            return context.getPackageName().equals(topPkg);
        } catch (Throwable ignored) {
            return false;
        }
    }

    static boolean isBossModeSet(Context context) {
        String key = "#" + "1" + "2" + "3" + "4" + "5" + "6";
        return CacheStore.getFlag(context, key, true);
    }
}
