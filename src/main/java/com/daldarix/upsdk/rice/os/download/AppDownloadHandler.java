/*
 * Turns a tapped offer-wall app entry into either a tracked APK download or, for an app already
 * installed, a launch followed by a scheduled pending task. download checks the entry and hands it
 * to DownloadClickRunnable on the executor, which calls back into startDownload or
 * handleTaskStatus; startDownload may instead post DownloadLimitNotifier when the install quota is
 * used up. Both paths build the same report payload through buildRequest and pick an extra task
 * with the same filter, and all three classes share the singleton's application context.
 */
package com.daldarix.upsdk.rice.os.download;

import android.app.Activity;
import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.core.bossmode.BossModeTasks;
import com.daldarix.upsdk.rice.libs.adsbase.core.bossmode.PendingTask;
import com.daldarix.upsdk.rice.libs.adsbase.core.bossmode.PendingTaskScheduler;
import com.daldarix.upsdk.rice.libs.adsbase.bossmode.PendingTaskStore;
import com.daldarix.upsdk.rice.libs.adsbase.core.config.app.AppCredentials;
import com.daldarix.upsdk.rice.libs.adsbase.download.AdDownloadManager;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsPayload;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsRequestInfo;
import com.daldarix.upsdk.rice.libs.adsbase.ad.model.AdFlags;
import com.daldarix.upsdk.rice.libs.adsbase.ad.model.AdInfo;
import com.daldarix.upsdk.rice.libs.adsbase.ad.model.AppInfo;
import com.daldarix.upsdk.rice.libs.adsbase.ad.model.DownloadInfo;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.utils.device.StringUtils;
import com.daldarix.upsdk.rice.libs.core.app.AppUtils;
import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.rice.libs.support.log.Logger;
import com.daldarix.upsdk.rice.os.df.strings.DecryptedStrings;
import com.daldarix.upsdk.rice.os.df.strings.OfferWallUrls;

import org.json.JSONObject;

class AppDownloadHandler {

   /**
    * Application context, left package-visible so the two runnables can read it; holding it
    * instead of an Activity lets the singleton outlive any screen.
    */
   Context appContext;
   /**
    * Created lazily by the first getInstance call and reused for the life of the process.
    */
   private static AppDownloadHandler instance;

   /**
    * Builds the report payload for a task or download: report URL as action, app id and secret,
    * code 3, and an extra JSON object carrying the ad id, the ad key and the constant 0x200. Any
    * throwable yields null, so callers must check; handleTaskStatus then skips scheduling, while
    * startDownload logs and carries on without a payload.
    */
   private JsPayload buildRequest(int adId, String adKey) {
      JsPayload request = null;
      try {
         request = new JsPayload();
         request.setAction(OfferWallUrls.getReportUrl());
         request.setAppId(AppCredentials.getAppId());
         request.setSecret(AppCredentials.getAppSecret());
         request.setCode(3);
         JSONObject initPayload = new JSONObject();
         JsonUtils.putInt(initPayload, "wa".trim() + "d".trim() + "id", adId);
         JsonUtils.putString(initPayload, "a".trim() + "dk", adKey);
         JsonUtils.putInt(initPayload, "en".trim() + "tc", 0x200);
         request.setExtra(initPayload);
      } catch (Throwable e) {
         request = null;
      }
      return request;
   }

   /**
    * Reached only through getInstance, which keeps the application context of whatever context it
    * receives first.
    */
   private AppDownloadHandler(Context context) {
      this.appContext = context.getApplicationContext();
   }

   /**
    * A null context is rejected even when the instance already exists; after the first call the
    * argument's context is otherwise ignored.
    */
   static AppDownloadHandler getInstance(Context context) {
      if (context == null) {
         throw new NullPointerException("Context must not be null");
      }
      if (instance == null) {
         instance = new AppDownloadHandler(context);
      }
      return instance;
   }

   /**
    * Always launches the installed app first, then by task status registers a boss-mode task with
    * the report payload and schedules a pending task: status 1 uses the detail's own text and
    * duration, status 4 the first qualifying extra task, and any other status stops after the
    * launch. Exceptions are swallowed, so a failed launch also cancels scheduling.
    */
   void handleTaskStatus(AppDetailObject object) {
      try {
         String targetPackage = object.getPackageName();
         AppUtils.launchApp(this.appContext, targetPackage);
         switch (object.getAdTaskStatus()) {
            case 1:
               boolean googleUrlEmpty = StringUtils.isEmpty(new String[]{object.getGoogleAdDownloadUrl()});
               // Status 1 schedules only with no Google download URL and a positive duration; a
               // duration of 0 or a non-empty URL leaves just the launch.
               if (!googleUrlEmpty || object.getTaskDurationMillis() <= 0) {
                  break;
               }
               JsPayload request = this.buildRequest(object.getAdId(), object.getAdKey());
               if (request == null) {
                  break;
               }
               BossModeTasks.addTask(this.appContext, targetPackage, request);
               // A task already stored for the package is rescheduled as stored, so its saved
               // duration and text win over the detail's; only a missing one is built fresh, with
               // type 0.
               PendingTask pTask = PendingTaskStore.getInstance(this.appContext).find(targetPackage);
               if (pTask == null) {
                  pTask = new PendingTask();
                  pTask.setPackageName(targetPackage);
                  pTask.setAppName(object.getAppName());
                  pTask.setDurationMillis(object.getTaskDurationMillis());
                  pTask.setTaskType(0);
                  pTask.setTaskText(object.getTaskText());
               }
               PendingTaskScheduler.schedule(this.appContext, pTask);
               break;
            case 4:
               // At most one extra task is used: the loop breaks after scheduling, and also breaks
               // without scheduling when the payload cannot be built.
               AppExtraTaskObjectList taskList = object.getExtraTaskList();
               for (int i = 0; i < taskList.size(); i++) {
                  AppExtraTaskObject taskObject = taskList.get(i);
                  // Only an active mode-3 extra task with a positive duration and no saved task qualifies
                  if (taskObject == null) {
                     continue;
                  }
                  if (taskObject.getEffMode() != 3) {
                     continue;
                  }
                  if (taskObject.getDurationSeconds() <= 0) {
                     continue;
                  }
                  if (1 != taskObject.getStatus()) {
                     continue;
                  }

                  // The check depends only on the package, not the item, so once a boss-mode task
                  // exists every later item is skipped as well.
                  boolean taskExists = BossModeTasks.hasTask(this.appContext, object.getPackageName());
                  if (taskExists) {
                     continue;
                  }
                  JsPayload requestInfo = this.buildRequest(object.getAdId(), object.getAdKey());
                  if (requestInfo == null) {
                     break;
                  }
                  BossModeTasks.addTask(this.appContext, targetPackage, requestInfo);
                  PendingTask pendingTask = PendingTaskStore.getInstance(this.appContext).find(targetPackage);
                  if (pendingTask == null) {
                     pendingTask = new PendingTask();
                     pendingTask.setPackageName(targetPackage);
                     pendingTask.setAppName(object.getAppName());
                     // Seconds to milliseconds, e.g. 45 s becomes 45000 ms; these tasks get type 1
                     // rather than the 0 used for status 1.
                     pendingTask.setDurationMillis(taskObject.getDurationSeconds() * 0x3e8);
                     pendingTask.setTaskType(1);
                     pendingTask.setTaskText(taskObject.getAdText());
                  }
                  PendingTaskScheduler.schedule(this.appContext, pendingTask);
                  break;
               }
               break;
            default:
               break;
         }
      } catch (Exception e) {
      }
   }

   /**
    * Builds an AdInfo and JsRequestInfo from the detail and hands them to AdDownloadManager with
    * notification and auto-install on; each failure is reported to AppDownloadTracker as a failed
    * download for the ad id.
    */
   void startDownload(AppDetailObject object, AdDownloadLimitListener limitListener) {
      try {
         if (1 == object.getAdTaskStatus()) {
            LimitModel limit = DiyOfferWallManager.getInstance(this.appContext).getLimitInfo();
            // The quota is checked only for status 1: with limit 5 and 5 installs, 5 - 5 = 0, so
            // the notifier is posted and nothing downloads. A null LimitModel skips the check.
            if (limit != null && limit.getInstallLimit() - limit.getInstallTimes() <= 0) {
               TaskExecutor.getInstance().post(new DownloadLimitNotifier(this, limitListener));
               return;
            }
         }

         // A missing APK URL aborts after logging, whereas a missing alternate URL below is only
         // logged.
         boolean urlEmpty = StringUtils.isEmpty(new String[]{object.getApkDownloadUrl()});
         if (urlEmpty) {
            Logger.log(DecryptedStrings.apkUrlErrorLog(), object.getAdId(), object.getAppName());
            return;
         }

         String altUrl = object.getAltDownloadUrl();
         urlEmpty = StringUtils.isEmpty(new String[]{altUrl});
         if (urlEmpty) {
            Logger.log(DecryptedStrings.altUrlErrorLog(), object.getAdId(), object.getAppName());
         }

         AdInfo adRequest = new AdInfo(String.valueOf(object.getAdId()), 3);

         AppInfo appInfo = new AppInfo();
         appInfo.setAppName(object.getAppName());
         appInfo.setPackageName(object.getPackageName());
         adRequest.setAppInfo(appInfo);

         DownloadInfo verInfo = new DownloadInfo();
         verInfo.setVersionCode(object.getVersionCode());
         verInfo.setUrl(object.getUrl());
         verInfo.setAltUrl(object.getAltDownloadUrl());
         adRequest.setVersionInfo(verInfo);

         AdFlags flagConfig = new AdFlags();
         flagConfig.setInstallFlag(object.getInstallFlag() != 0);
         flagConfig.setOpenFlag(object.getOpenFlag() != 0);
         adRequest.setFlags(flagConfig);

         // Unlike handleTaskStatus, a null payload does not stop the download; the request goes
         // out without one.
         JsPayload requestInfo = this.buildRequest(object.getAdId(), object.getAdKey());
         if (requestInfo == null) {
            Logger.log(DecryptedStrings.payloadErrorLog());
         }

         JsRequestInfo downloader = new JsRequestInfo();
         downloader.setAdInfo(adRequest);
         downloader.setPayload(requestInfo);
         downloader.setExtraData(object.getExtraData());
         downloader.setNotificationEnabled(true);
         downloader.setAutoInstall(true);

         // Same extra-task filter as handleTaskStatus, but here the chosen task's text and
         // duration ride on the request instead of being scheduled; when a boss-mode task already
         // exists for the package none is attached.
         if (1 == object.getAdTaskStatus()) {
            downloader.setTaskText(object.getTaskText());
            downloader.setTaskDurationMillis(object.getTaskDurationMillis());
         } else if (4 == object.getAdTaskStatus()) {
            AppExtraTaskObjectList extraList = object.getExtraTaskList();
            for (int i = 0; i < extraList.size(); i++) {
               AppExtraTaskObject taskObject = extraList.get(i);
               if (taskObject == null) {
                  continue;
               }
               if (taskObject.getEffMode() != 3) {
                  continue;
               }
               if (taskObject.getDurationSeconds() <= 0) {
                  continue;
               }
               if (1 != taskObject.getStatus()) {
                  continue;
               }

               boolean taskExists = BossModeTasks.hasTask(this.appContext, object.getPackageName());
               if (taskExists) {
                  continue;
               }
               downloader.setTaskText(taskObject.getAdText());
               downloader.setTaskDurationMillis(taskObject.getDurationSeconds() * 0x3e8);
               downloader.setExtraTask(true);
               break;
            }
         }

         // The tracker is registered before the start so it is already listening when the download
         // begins.
         AdDownloadManager.getInstance(this.appContext).addListener(AppDownloadTracker.getInstance());
         AdDownloadManager.getInstance(this.appContext).addTaskListener(AppDownloadTracker.getInstance());
         AdDownloadManager.getInstance(this.appContext).startDownload(downloader, null);
      } catch (Throwable e) {
         // Reporting the failure is itself guarded, so nothing escapes startDownload.
         try {
            AppDownloadTracker.getInstance().notifyDownloadFailed(object.getAdId());
         } catch (Throwable ignored) {
         }
      }
   }

   /**
    * A null detail is logged and dropped, and a null activity does nothing at all; the work runs
    * on TaskExecutor rather than the caller's thread.
    */
   void download(Activity activity, AppDetailObject object, AdDownloadLimitListener listener) {
      if (null == object) {
         Logger.log(DecryptedStrings.nullDetailLog());
         return;
      }
      if (activity != null) {
         TaskExecutor.execute(new DownloadClickRunnable(this, object, activity, listener));
      }
   }
}
