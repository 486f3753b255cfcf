package com.daldarix.upsdk.rice.os.localasset;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.core.crypto.FileNameUtils;
import com.daldarix.upsdk.rice.libs.core.utils.StringUtils;
import com.daldarix.upsdk.rice.os.config.SdkConfig;
import com.daldarix.upsdk.rice.os.storage.PrefStore;

import java.io.File;

public class CacheUtils {
    /**
     * get cache key
     *
     * @param context application context
     * @return cache key to file name
     */
    static String getCacheKey(Context context) {
        return buildCacheKey(context, "".trim() + "");
    }

    /**
     * get final key
     *
     * @param context context
     * @param tmp     key
     * @return CacheKey
     */
    protected static String buildCacheKey(Context context, String tmp) {
        if (null == context) {
            return tmp;
        }
        try {
            //get PKG
            final StringBuilder strBuilder = new StringBuilder(64);
            strBuilder.append("android".trim()).append("0")
                    .append(context.getPackageName()).append(tmp);
            final String actualKey = FileNameUtils.hashString(strBuilder.toString());
            if (!StringUtils.isEmpty(actualKey)) {
                tmp = actualKey;
            }
        } catch (Exception e) {
            // ignored
        }
        return tmp;
    }

    /**
     * @param context      context
     * @param milliSeconds last check time
     * @return true false
     */
    public static boolean saveLastCheckTime(Context context, long milliSeconds) {
        boolean r = false;
        try {
            r = PrefStore.putLong(context, SdkConfig.getLastCheckKey(), milliSeconds, -1L);
        } catch (Throwable th) { // NOPMD
            // ignored
        }
        return r;
    }

    static String getVersionKey(Context context) {
        return buildCacheKey(context, "".trim() + "5");
    }

    public static String getAssetsDirPath(Context context) {
        return context.getApplicationContext().getFilesDir().getPath() + File.separator
                + buildCacheKey(context, "".trim() + "");
    }

    public static String getStagingDirPath(Context context) {
        return context.getApplicationContext().getFilesDir().getPath() + File.separator
                + buildCacheKey(context, "".trim() + "");
    }

    /**
     * TimeStamp
     *
     * @param context application context
     * @return IntervalTime more than 30 minutes?
     */
    public static boolean isUpdateNeeded(Context context) {
        boolean isNeeded = true;
        try {
            final long timestamp = PrefStore.getLong(context, SdkConfig.getLastCheckKey(), 0L);
            final long delta = System.currentTimeMillis() - timestamp;
            if (delta <= 30 * 60 * 1000L) {
                isNeeded = false;
            }
        } catch (Throwable th) { // NOPMD
            // ignored
        }
        return isNeeded;
    }
}
