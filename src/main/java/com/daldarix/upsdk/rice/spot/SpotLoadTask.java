/*
 * Background load of a spot from the API. doInBackground calls request on a worker thread, which
 * posts the show flag and type, applies the config, stores the response and load time, and moves
 * the creative into a cache folder. onPostExecute then runs handleResult on the UI thread, which
 * reports failure or shows the spot according to type. The manager's loading flag is set during
 * request and cleared on every path out of it and on cancel.
 */
package com.daldarix.upsdk.rice.spot;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;

import org.json.JSONObject;

import com.daldarix.upsdk.rice.secrets.ApiClient;
import com.daldarix.upsdk.rice.secrets.ErrorCodes;
import com.daldarix.upsdk.rice.secrets.SecretStrings;
import com.daldarix.upsdk.rice.secrets.StorageUtils;
import com.daldarix.upsdk.rice.libs.adsbase.stats.timing.AdsStatsHelper;
import com.daldarix.upsdk.rice.libs.core.io.FileMover;
import com.daldarix.upsdk.rice.libs.core.io.FileOps;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.rice.libs.support.log.Logger;
import com.daldarix.upsdk.utils.device.Md5Utils;
import com.daldarix.upsdk.utils.device.StringUtils;

public class SpotLoadTask extends AsyncTask<Void, Void, String> {
    Context		  context;
    SpotDialogListener listener;
    private	 SpotManager spotManager;

    /**
     * Sent to the server as 1 or 0, and it also decides whether handleResult shows anything after
     * a successful load.
     */
    boolean showOnSuccess = false;
    /**
     * 0 selects a normal spot and 1 a splash; handleResult treats any other value like 0 only on
     * failure.
     */
    int    type           = 0;


    SpotLoadTask(SpotManager manager, Context context, boolean showOnSuccess, SpotDialogListener listener, int type) {
        setSpotManager(manager);
        this.context = context;
        this.showOnSuccess = showOnSuccess;
        this.listener = listener;
        this.type = type;
    }

    protected String requestInBackground(Void... params) {
        return request();
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);

        // An empty result means failure. A splash (type 1) dismisses the progress dialog and shows
        // the splash failure, while other types tell the listener.
        if (StringUtils.isEmpty(result)) {
            if (type == 1) {
                if (getSpotManager().progressDialog != null) {
                    getSpotManager().progressDialog.cancel();
                }
                if (getSpotManager().splashDialog != null) {
                    getSpotManager().splashDialog.showFail();
                }
            } else if (listener != null) {
                listener.onShowFailed();
            }
        } else {

            // The raw response is kept on the manager even when showOnSuccess is false, so a later
            // show can use it.
            getSpotManager().lastResponse = result;

            if (showOnSuccess) {
                try {
                    if (type == 0) {
                        getSpotManager().showSpot(context, listener);
                    } else if (type == 1) {
                        // A pending splash is skipped; otherwise the manager's fullScreen flag
                        // chooses between the full-screen view and the splash dialog.
                        if (getSpotManager().splashDialog != null && !getSpotManager().splashDialog.splashPending) {
                            if (getSpotManager().fullScreen) {
                                getSpotManager().showFullScreen(context);
                            } else {
                                getSpotManager().showSplash(getSpotManager().splashDialog, listener);
                            }
                        }
                    }
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Clearing the loading flag here keeps a cancelled task from leaving the manager stuck in the
     * loading state.
     */
    protected void handleCancel(String result) {
        if (getSpotManager() != null) {
            getSpotManager().setLoading(false);
        }
        super.onCancelled(result);
    }

    @Override
    protected String doInBackground(Void... params) {
        return requestInBackground(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

    @Override
    protected void onCancelled(String result) {
        handleCancel(result);
    }

    public SpotManager getSpotManager() {
        return spotManager;
    }

    public void setSpotManager(SpotManager spotManager) {
        this.spotManager = spotManager;
    }

    /**
     * JSON key names for the two request fields, looked up once per task.
     */
    public final String showKey = SecretStrings.getKeyShow();
    public final String typeKey = SecretStrings.getKeyType();

    public String request() {
        String response = "";
        try {
            if (getSpotManager() != null) {
                getSpotManager().setLoading(true);
            }

            JSONObject requestData = null;
            try {
                requestData = new JSONObject();

                requestData.put(showKey, showOnSuccess ? 1 : 0);
                requestData.put(typeKey, type);

            } catch (Exception e) {
                e.printStackTrace();
            }
            response = ApiClient.post(context, requestData);
            AdsStatsHelper.recordStart();

            JSONObject responseObj = JsonUtils.parse(response);
            // A missing errno reads as -1, so a response without it counts as a failure.
            int errno = JsonUtils.getInt(responseObj, "errno", -1);

            // On failure the method returns "" rather than the response body, which makes
            // handleResult take its failure branch.
            if (StringUtils.isEmpty(response) || errno != 0) {
                String msg = ErrorCodes.getMessage(errno);
                Logger.debug(SecretStrings.getMsgLoadFailed(), errno, msg);
                if (getSpotManager() != null) {
                    getSpotManager().setLoading(false);
                }
                return "";
            }

            AdsStatsHelper.recordEnd();

            // The config is applied only after errno is 0, so a failed response never changes the
            // manager's settings.
            getSpotManager().applyConfig(responseObj);
            Logger.debug(SecretStrings.getMsgLoadSucceeded());


            SharedPreferences.Editor editor = getSpotManager().prefs.edit();
            // Records when the last successful load happened; commit writes synchronously, which
            // is acceptable on this worker thread.
            editor.putLong(SpotManager.KEY_LAST_TIME, System.currentTimeMillis());
            editor.commit();


            getSpotManager().saveResponse(context, response);

            // The creative URL comes from the "src" field. Its cache file name is derived by
            // Md5Utils, so the same URL always maps to the same file.
            String targetUrl = JsonUtils.getString(responseObj, "src", "");

            String storage = Environment.getExternalStorageDirectory() + File.separator + StorageUtils.appRoot + SecretStrings.getCacheDirName() + File.separator;

            // Reuse the cached file if present, otherwise move the downloaded one into the cache directory
            File cachedFile = new File(storage + Md5Utils.getFileName(targetUrl));
            if (!cachedFile.exists()) {
                File dir = new File(storage);
                FileOps.touch(dir);
                // If the downloaded file does not exist, localPath is left as it was.
                File downloadedFile = StorageUtils.resolveFile(context, targetUrl);
                if (downloadedFile.exists()) {
                    // localPath is updated only when the move succeeds; on failure both files are
                    // touched instead.
                    if (FileMover.move(downloadedFile, cachedFile.getPath())) {
                        getSpotManager().localPath = cachedFile.getPath();
                    } else {
                        FileOps.touch(downloadedFile);
                        FileOps.touch(cachedFile);
                    }
                }
            } else {
                getSpotManager().localPath = cachedFile.getPath();
            }

        } catch (Throwable e) {
        }

        if (getSpotManager() != null) {
            getSpotManager().setLoading(false);
        }

        // Returns "" if the post never completed or errno was non-zero; otherwise it returns the
        // raw response body.
        return response;
    }
}
