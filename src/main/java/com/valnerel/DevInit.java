package com.valnerel;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

/**
 * 点乐 SDK 入口
 */
public class DevInit {
  static String appId;
  static String userId;

  private static OnAddPointsListener pointsListener;

  public static void initGoogleContext(Activity activity, String appId) {
    DevInit.appId = appId;
  }

  public static void initGoogleContext(Service service, String appId) {
    DevInit.appId = appId;
  }

  public static void setCurrentUserID(Context context, String userId) {
    DevInit.userId = userId;
  }

  public static void getList(Context context, int page, int pageSize, GetAdListListener listener) {
    new Thread(new FetchJsonTask(new AdRequest(AdType.ADLIST.name(), listener), context, page, pageSize)).start();
  }

  /**
   * 签到、时长、安装任务
   */
  public static void getTaskAdList(Context context, GetAdTaskListListener listener) {
    new Thread(new FetchJsonTask(new AdRequest("TASKLIST", listener), context, 1, 50)).start();
  }

  /**
   * 打开已安装的应用，否则下载安装；每一步上报，积分到账回调 listener
   *
   * @param key 列表广告的 name，任务广告的 task_id
   */
  public static void download(Context context, final String key, AdType type, OnAddPointsListener listener) {
    pointsListener = listener;
    final Context appContext = context.getApplicationContext();
    final AdRequest owner = new AdRequest(type.name(), null);
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          String url = owner.getBaseUrl(appContext) + "&output=JSON&" + DeviceHelper.getDeviceParams(appContext)
              + "&key=" + Uri.encode(key);
          List ads = (List) AdRequest.parseJson(DeviceHelper.request(SecretKeys.getServer(), url));
          if (ads.isEmpty()) {
            failed("no such ad: " + key);
            return;
          }
          HashMap ad = (HashMap) ads.get(0);
          String adId = ad.get("ad_id").toString();
          String packageName = ad.get("pack_name").toString();
          Intent launch = appContext.getPackageManager().getLaunchIntentForPackage(packageName);
          if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(launch);
            new ReportStepTask(owner, appContext, adId, "open").run();
            return;
          }
          new ReportStepTask(owner, appContext, adId, "download").run();
          File apk = new File(appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), packageName + ".apk");
          InputStream in = new URL(ad.get("url").toString()).openStream();
          FileOutputStream out = new FileOutputStream(apk);
          byte[] buf = new byte[8192];
          for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
          }
          out.close();
          in.close();
          install(appContext, owner, adId, packageName, apk);
        } catch (Exception e) {
          failed(e.getMessage());
        }
      }
    }).start();
  }

  private static void install(final Context context, final AdRequest owner, final String adId,
      final String packageName, File apk) {
    IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
    filter.addDataScheme("package");
    context.registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context c, Intent intent) {
        if (packageName.equals(intent.getData().getSchemeSpecificPart())) {
          context.unregisterReceiver(this);
          new Thread(new ReportStepTask(owner, context, adId, "install")).start();
        }
      }
    }, filter);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  private static void failed(final String reason) {
    final OnAddPointsListener listener = pointsListener;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        listener.addPointsFailed(reason);
      }
    });
  }

  /**
   * 上报一步；到账的积分和拒绝的原因回调给当前的 OnAddPointsListener
   */
  static void report(Context context, String url, String params) {
    try {
      final JSONObject reply = new JSONObject(DeviceHelper.request(url, params));
      LogUtil.log("report", reply.toString());
      if (reply.optInt("code", -1) != 0) {
        failed(reply.optString("msg"));
      } else if (reply.optInt("points") > 0) {
        final OnAddPointsListener listener = pointsListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            listener.addPointsSucceeded(reply.optString("name"), reply.optString("step"), reply.optInt("points"));
          }
        });
      }
    } catch (Exception e) {
      failed(e.getMessage());
    }
  }
}
