/*
 * Coordinates checking for and installing the local web asset package. Every check path ends in
 * doUpdate. It reads the stored version code and asks the server through AssetInfoFetcher. When
 * the reply names a url and md5, it hands the reply to AssetUpdater to download and install. The
 * force flag bypasses the 30-minute throttle in CacheUtils, and the forget flag first clears the
 * stored version code. The schedule methods queue checks on TaskExecutor through the two Runnable
 * classes and drop the result.
 */
package com.daldarix.upsdk.rice.os.localasset;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.web.asset.local.LocalAssetProvider;
import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsStorage;
import com.daldarix.upsdk.utils.device.StringUtils;

import java.io.File;

public class LocalAssetManager implements LocalAssetProvider {

    private static LocalAssetManager instance = null;

    public static LocalAssetManager getInstance() {
        if (instance == null) {
            instance = new LocalAssetManager();
        }
        return instance;
    }

    /**
     * Handling Update Things
     * @param context Service Context
     * @param force Forced Update
     * @param forget Reset
     * @return Result
     */
    private boolean doUpdate(Context context, boolean force, boolean forget) {
        //init a lock
        final Object lock = "aa";
        boolean success = false;
        // The lock is a string literal, which Java interns. All doUpdate calls in the process
        // therefore wait on the same monitor, and only one check runs at a time.
        synchronized (lock) {
            do {
                //Invalid context
                if (null == context) {
                    break;
                }

                //interval is not above 1800s
                if (!(force || CacheUtils.isUpdateNeeded(context))) {
                    success = true;
                    break;
                }

                try {
                    //valid right now
                    Context appContext = context.getApplicationContext();

                    //clear versioncode
                    if (forget) {
                        // Clearing the stored version makes the request below report version 0.
                        JsStorage.putString(appContext, CacheUtils.getCacheKey(appContext), "", -1L);
                    }

                    //get versioncode
                    final String jsVersionCode =
                            JsStorage.getString(appContext, CacheUtils.getCacheKey(appContext), "");

                    //create new AssetInfoFetcher
                    AssetInfoFetcher fetcher = new AssetInfoFetcher(appContext);

                    // An empty stored version is sent as 0. A non-numeric stored value makes
                    // Integer.valueOf throw, and the catch turns that into false.
                    AssetUpdateResponse response;

                    //get UpdateResponse
                    response = fetcher.fetchAssetInfo(Integer.valueOf(jsVersionCode.length() == 0 ? "0" : jsVersionCode));

                    // Null means no usable reply came back after the fetcher's retries.
                    if (response == null) {
                        break;
                    }

                    if (response.code != 0) {
                        break;
                    }

                    // no update package available
                    if (StringUtils.isEmpty(response.md5, response.url)) {
                        // With no package offered, success depends on an installed assets
                        // directory. Without one, the stored version is cleared so the next check
                        // also reports 0.
                        if (hasLocalAssets(appContext)) {
                            success = true;
                        } else {
                            JsStorage.putString(appContext, CacheUtils.getCacheKey(appContext), "", -1L);
                        }
                        break;
                    }

                    //begin to update
                    AssetUpdater updater = new AssetUpdater(
                            appContext, response);
                    //execute updating
                    success = updater.runUpdate();
                } catch (Throwable th) {
                    success = false;
                }
            } while (false);
        }
        return success;
    }


    /**
     * Begin to Update Asset Files
     * @param context Service Context
     */
    public static void scheduleForceUpdate(Context context) {
        // Hands a forced check to TaskExecutor; the boolean result of doUpdate is discarded.
        TaskExecutor.execute(new ForceUpdateRunnable(context));
    }

    /**
     * version Code Expired
     * @param context service context
     */
    public static void scheduleUpdateIfExpired(Context context) {
        TaskExecutor.execute(new UpdateCheckRunnable(context));
    }

    @Override
    public boolean hasLocalAssets(Context context) {
        boolean exists = false;
        try {
            if (context != null) {
                //Get The Directory Of assets Directory
                File assetsDir = new File(CacheUtils.getAssetsDirPath(context.getApplicationContext()));
                // Only an existing directory counts; a regular file at that path, or a null
                // context, gives false.
                if (assetsDir.exists() && assetsDir.isDirectory()) {
                    exists = true;
                }
            }
        } catch (Throwable th) { // NOPMD
            // ignored
        }
        return exists;
    }

    @Override
    public boolean resetAndUpdate(Context context) {
        // Forced and forgetting: the server is asked as if version 0 were installed.
        return doUpdate(context, true, true);
    }

    public boolean forceCheckUpdate(Context context) {
        return doUpdate(context, true, false);
    }

    public boolean checkUpdateIfExpired(Context context) {
        return doUpdate(context, false, false);
    }
}
