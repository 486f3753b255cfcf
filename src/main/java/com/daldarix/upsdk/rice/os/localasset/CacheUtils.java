/*
 * Derives the storage keys and file paths that the asset update code shares, and reads and writes
 * the last server check time. Each key is the hash of "android0", the package name and a short
 * name, so the keys depend on the package. The assets and staging directories both sit directly
 * under the app's files directory, which lets AssetUpdater move staging into place with a single
 * rename. isUpdateNeeded reads the time stored by saveLastCheckTime and allows at most one check
 * per 30 minutes.
 */
package com.daldarix.upsdk.rice.os.localasset;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsStorage;
import com.daldarix.upsdk.rice.os.config.SdkConfig;
import com.daldarix.upsdk.utils.device.Md5Utils;
import com.daldarix.upsdk.utils.device.StringUtils;

import java.io.File;

public class CacheUtils {
    /**
     * get cache key
     *
     * @param context application context
     * @return cache key to file name
     */
    static String getCacheKey(Context context) {
        return buildCacheKey(context, "version".trim() + "");
    }

    /**
     * get final key
     *
     * @param context context
     * @param key     key
     * @return CacheKey
     */
    protected static String buildCacheKey(Context context, String key) {
        // Without a context the plain name is returned unhashed, and it names a different slot
        // than the hashed key.
        if (null == context) {
            return key;
        }
        try {
            //get PKG
            final StringBuilder strBuilder = new StringBuilder(64);
            strBuilder.append("android".trim()).append("0")
                    .append(context.getPackageName()).append(key);
            final String actualKey = Md5Utils.hashString(strBuilder.toString());
            // An empty hash or a thrown exception leaves the plain name as the key.
            if (!StringUtils.isEmpty(actualKey)) {
                key = actualKey;
            }
        } catch (Exception e) {
            // ignored
        }
        return key;
    }

    /**
     * @param context      context
     * @param milliSeconds last check time
     * @return true false
     */
    public static boolean saveLastCheckTime(Context context, long milliSeconds) {
        // Gives false when the storage write fails or throws.
        boolean r = false;
        try {
            r = JsStorage.putLong(context, SdkConfig.getLastCheckKey(), milliSeconds, -1L);
        } catch (Throwable th) { // NOPMD
            // ignored
        }
        return r;
    }

    static String getVersionKey(Context context) {
        // Uses the name "5", which is separate from "version". The checksum saved after an install
        // therefore goes to a different slot than the version code.
        return buildCacheKey(context, "".trim() + "5");
    }

    public static String getAssetsDirPath(Context context) {
        return context.getApplicationContext().getFilesDir().getPath() + File.separator
                + buildCacheKey(context, "assets".trim() + "");
    }

    public static String getStagingDirPath(Context context) {
        return context.getApplicationContext().getFilesDir().getPath() + File.separator
                + buildCacheKey(context, "staging".trim() + "");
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
            final long timestamp = JsStorage.getLong(context, SdkConfig.getLastCheckKey(), 0L);
            final long delta = System.currentTimeMillis() - timestamp;
            // 30 * 60 * 1000 is 1,800,000 ms. With no stored time, the default 0 makes delta the
            // whole epoch time, so a first check is always needed. A clock set back before the
            // stored time gives a negative delta and skips the check.
            if (delta <= 30 * 60 * 1000L) {
                isNeeded = false;
            }
        } catch (Throwable th) { // NOPMD
            // ignored
        }
        return isNeeded;
    }
}
