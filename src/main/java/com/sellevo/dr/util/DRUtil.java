package com.sellevo.dr.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sellevo.dr.api.ApiRequests;
import com.sellevo.dr.cache.ConfigStore;
import com.sellevo.dr.cache.DiskCache;
import com.sellevo.dr.cache.RequestManager;
import com.sellevo.dr.config.AppConfig;
import com.sellevo.dr.pkg.ProcessScanner;
import com.sellevo.dr.sdk.DRInitListener;
import com.sellevo.dr.sdk.DRService;
import com.sellevo.dr.sdk.ProcessService;
import com.sellevo.dr.task.AppItem;
import com.sellevo.dr.task.TaskBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DRUtil {
    private static final AtomicInteger idCounter;
    private static String logTag;
    private static int startValue;
    private static int lastValue;

    public static void postInitListener(DRInitListener listener, boolean isSuccess) {
        AppConfig.mainHandler.post(new InitCallbackTask(listener, isSuccess));
    }

    private static DisplayMetrics getLegacyDisplayMetrics(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    @TargetApi(17)
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics display;
        if (Build.VERSION.SDK_INT >= 17) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            display = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(display);
        } else {
            display = getLegacyDisplayMetrics(context);
        }
        return display;
    }

    public static Object parseJson(Object json) {
        Object result = null;
        if (!isEmpty(json)) {
            try {
                if (json.toString().trim().charAt(0) == '[') {
                    JSONArray array = new JSONArray(json.toString());
                    result = toList(array);
                } else {
                    JSONObject jsonObject = new JSONObject(json.toString());
                    result = toMap(jsonObject);
                }
            } catch (JSONException e) {
                Logger.debug("DRUtil", "描述文件解析失败，原因：" + Log.getStackTraceString(e));
            }
        }
        return result;
    }

    public static String getCurrentTime() {
        long currentTime = System.currentTimeMillis();
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(currentTime));
    }

    public static String getStackTraceText(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    public static String joinNonEmpty(List dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return "";
        }
        dataList.remove("");

        StringBuilder builder = new StringBuilder();
        for (String s : (List<String>) dataList) {
            if (!isEmpty(s)) builder.append("$").append(s);
        }
        return builder.length() > 0 ? builder.toString().substring(1) : "";
    }

    private static String joinArray(Object[] items, char joiner) {
        String result = "";
        for (Object item : items)
            result += item.toString() + joiner;
        return items.length != 0 ? result.substring(0, result.length() - 1) : result;
    }

    private static ArrayList copyFrom(ArrayList oldDataList, int startIndex) {
        ArrayList newDataList = null;
        if (oldDataList.size() <= startIndex) {
            //索引大于列表最大值
        } else {
            newDataList = new ArrayList();
            for (int i = startIndex; i < oldDataList.size(); i++) newDataList.add(oldDataList.get(i));
        }
        return newDataList;
    }

    private static List toList(JSONArray array) {
        List list = new ArrayList();
        Object value;
        for (int i = 0; i < array.length(); ++i) {
            value = array.opt(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
                list.add(value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
                list.add(value);
            } else {
                list.add(value);
            }
        }
        return list;
    }

    private static Map toMap(JSONObject jsonobject) {
        Map map = new HashMap();
        Iterator keys = jsonobject.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = jsonobject.opt(key);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
                map.put(key, value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
                map.put(key, value);
            } else {
                map.put(key, value);
            }
        }
        return map;
    }

    public static void launchApp(Context context, TaskBean taskBean) {
        if (!hasProcessName(context, taskBean.processName)) {
            showToast(context, "应用不存在，请重新安装！");
        } else {
            PackageManager packageManager = context.getPackageManager();
            Intent appIntent = packageManager.getLaunchIntentForPackage(taskBean.processName);
            if (appIntent == null) {
                Logger.warn(logTag, "APP not found!");
            } else {
                appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                if (context instanceof Service) appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(appIntent);
                startProcessService(context, taskBean);
            }
        }
    }

    private static void launchPackage(Context context, String packageName) {
        if (!hasProcessName(context, packageName)) {
            showToast(context, "应用不存在，请重新安装！");
        } else {
            Intent appIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (appIntent == null) {
                Logger.warn(logTag, "APP not found!");
            } else {
                appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(appIntent);
            }
        }
    }

    public static void startProcessService(Context context, TaskBean taskBean) {
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setClass(context, ProcessService.class);
        if (taskBean != null) intent.putExtra("adInfo", taskBean);
        context.startService(intent);
    }

    public static void showToast(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void startServiceByClass(final Context context, final Class<?> cls) {
        String pkName = context.getPackageName();
        Intent intent = new Intent(context, cls);
        intent.setPackage(pkName);
        context.startService(intent);
    }

    public static void startServices(Context context) {
        startServiceByClass(context, ProcessService.class);
        startServiceByClass(context, DRService.class);
    }

    public static void loadAds(Context context) {
        ApiRequests.startActiveReport(context, new ActiveReportCallback(context));
    }

    public static void initBackend(Context context) {
        RequestManager requestManager = RequestManager.getInstance();
        ApiRequests.requestConfig(context, new ConfigLoadCallback(requestManager));
    }

    private static void startAppTask(Context context, String packageName) {
        new Thread(new AppTask(context, packageName)).start();
    }

    private static void copyLayoutSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        AbsListView.LayoutParams absParams = new AbsListView.LayoutParams(params.width, params.height);
        view.setLayoutParams(absParams);
    }

    private static void setLayoutRect(View view, FloatBounds rect) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) rect.width == 0 ? RelativeLayout.LayoutParams.WRAP_CONTENT : (int) rect.width,
                (int) rect.height == 0 ? RelativeLayout.LayoutParams.WRAP_CONTENT : (int) rect.height);
        params.leftMargin = (int) rect.left;
        params.topMargin = (int) rect.top;
        view.setLayoutParams(params);
    }

    public static boolean hasProcessName(Context context, String processName) {
        boolean value = false;
        if (!isEmpty(processName)) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(processName, PackageManager.GET_UNINSTALLED_PACKAGES);
                value = appInfo.processName.equals(processName);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return value;
    }

    public static boolean isCacheExpired(String url) {
        ConfigStore configStore = ConfigStore.getInstance();
        boolean expired = false;
        long time;//毫秒
        String timeStr = null;
        String key = null;
        long cacheTime;
        if (isImageUrl(url)) {
            key = "time";
            timeStr = ConfigStore.readProperty(url, key);
            cacheTime = AppConfig.defaultCacheTime;
        } else {
            key = "time_" + ApiRequests.getAppId();
            timeStr = ConfigStore.readProperty(url, key);
            String cacheTimeStr = ConfigStore.readProperty("modify_time", "modify_time_space");
            if (isEmpty(cacheTimeStr)) cacheTimeStr = "60000";
            cacheTime = Long.parseLong(cacheTimeStr);
        }
        if (isEmpty(timeStr)) {
            expired = true;
        } else {
            time = Long.valueOf(timeStr);
            long elapse = System.currentTimeMillis() - time;
            if (elapse > cacheTime) expired = true;
        }
        return expired;
    }

    private static Object[] copyOfRange(Object[] source, int start, int end) {
        int sourceLength = source.length;
        if (start > end) {
            throw new IllegalArgumentException();
        } else if (start < 0 || start > sourceLength) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int resultLength = end - start;
        int copyLength = Math.min(resultLength, sourceLength - start);
        Object[] result = (Object[]) Array.newInstance(source.getClass().getComponentType(), resultLength);
        System.arraycopy(source, start, result, 0, copyLength);
        return result;
    }

    private static String[] splitTokens(String originStr, String sign) {
        String[] arr;
        StringTokenizer st = new StringTokenizer(originStr, sign);
        arr = new String[st.countTokens()];
        int i = 0;
        while (st.hasMoreTokens()) {
            arr[i] = st.nextToken();
            ++i;
        }
        return arr;
    }

    private static FloatBounds getLayoutRect(View view) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        return new FloatBounds(params.leftMargin, params.topMargin, params);
    }

    public static final String getExternalStoragePath() {
        boolean hasSDCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        return hasSDCard ? Environment.getExternalStorageDirectory().toString() : null;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    public static boolean isImageUrl(String url) {
        boolean yes = false;
        if (!isEmpty(url)) {
            url = url.toLowerCase(Locale.getDefault());
            if (url.contains(".png") || url.contains(".jpg") || url.contains(".jpeg")) yes = true;
        }
        return yes;
    }

    private static int getScreenOrientation(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            orientation = 1;
        else if (orientation == Configuration.ORIENTATION_PORTRAIT)
            orientation = 0;
        else orientation = -1;
        return orientation;
    }

    private static boolean containsChinese(String s) {
        String reg = "[\\u4E00-\\u9FA5\\uF900-\\uFA2D]";
        Matcher matcher = Pattern.compile(reg).matcher(s);
        return matcher.find();
    }

    private static String removeWhitespace(String s) {
        return isEmpty(s) ? "" : Pattern.compile("\\s*|\t|\r|\n").matcher(s).replaceAll("");
    }

    private static FloatBounds getScreenSize(Context context) {
        DisplayMetrics dm = getLegacyDisplayMetrics(context);
        return new FloatBounds(dm.widthPixels, dm.heightPixels);
    }

    private static int nextId() {
        int id;
        int nextInt;
        do {
            id = idCounter.get();
            nextInt = id + 1;
            if (nextInt > 16777215) nextInt = 1;
        } while (!idCounter.compareAndSet(id, nextInt));
        return id;
    }

    private static String getIdfv() {
        return DiskCache.readText("idfv");
    }

    private static final String transformWithKey(String originStr) {
        String AUTH_KEY = "sKj8sf";
        if (AUTH_KEY.length() != 0) {
            if (!originStr.equals(AUTH_KEY)) {
                String transformStr = "";
                int j = 0;
                for (int i = 0; i < originStr.length(); ++i) {
                    if (j > AUTH_KEY.length() - 1) {
                        j = j % (AUTH_KEY.length());
                    }
                    int code = originStr.codePointAt(i) + 65535 - AUTH_KEY.codePointAt(j);
                    if (code > 65535) code = code % 65535;
                    transformStr = transformStr + (char) code;
                    j++;
                }
                return transformStr;
            } else return "";
        } else return originStr;
    }

    private static FloatBounds computeRect(FloatBounds rootRect, FloatBounds rect, boolean centered) {
        FloatBounds result = new FloatBounds();
        if (rect.left < -1f || rect.left > 1f) result.left = rootRect.left + rect.left * AppConfig.screenLimit;
        else result.left = rootRect.left + rootRect.width * rect.left;

        if (rect.top < -1f || rect.top > 1f) result.top = rootRect.top + rect.top * AppConfig.screenLimit;
        else result.top = rootRect.top + rootRect.height * rect.top;

        if (rect.width < -1f || rect.width > 1f) result.width = rect.width * AppConfig.screenLimit;
        else result.width = rootRect.width * rect.width;

        if (rect.height < -1f || rect.height > 1f) result.height = rect.height * AppConfig.screenLimit;
        else result.height = rootRect.height * rect.height;

        if (result.left < 0) result.left = rootRect.left + rootRect.width + result.left;
        if (result.top < 0) result.top = rootRect.top + rootRect.height + result.top;
        if (result.width < 0) result.width = rootRect.width + result.width;
        if (result.height < 0) result.height = rootRect.height + result.height;

        if (centered) {
            result.left -= result.width / 2;
            result.top -= result.height / 2;
        }
        return result;
    }

    private static FloatBounds mergeOffset(FloatBounds rootRect, FloatBounds rect) {
        if (rootRect.left != 0) {
            rect.left += rootRect.left;
            rect.width -= rootRect.left;
        }
        if (rootRect.top != 0) {
            rect.top += rootRect.top;
            rect.height -= rootRect.top;
        }
        if (rootRect.width != 0) rect.width -= rootRect.width;
        if (rootRect.height != 0) rect.height -= rootRect.height;
        return rect;
    }

    private static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            int id = Integer.parseInt(c.getField("status_bar_height").get(o).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
        }
        return statusBarHeight;
    }

    private static PowerManager powerManager = null;
    private static KeyguardManager keyguardManager = null;

    public final static boolean isScreenOn(Context context) {
        if (powerManager == null) powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isScreenOn();
    }

    public final static boolean isKeyguardLocked(Context context) {
        if (keyguardManager == null)
            keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    private static String getTopPackage(Context context) {
        String packageName = "";
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (AppConfig.sdkVersion <= 20) {
            packageName = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
        } else packageName = getForegroundProcess(activityManager);
        return packageName;
    }

    public static String getForegroundPackage(Context context) {
        String packageName = "";
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (AppConfig.sdkVersion <= 20) {
            packageName = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
        } else packageName = getForegroundProcess(activityManager);
        if (isEmpty(packageName)) {
            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(
                    new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfoList != null && resolveInfoList.size() > 0)
                packageName = getUsageForegroundPackage(context);
            else packageName = null;
        }
        return packageName;
    }

    private static String getUrlPath(String url) {
        String path = null;
        String[] urls = null;
        url = url.trim().toLowerCase(Locale.getDefault());
        urls = url.split("[?]");
        if (url.length() > 0 && urls.length > 1 && urls[0] != null) path = urls[0];
        return path;
    }

    private static String getUrlQuery(String url) {
        String query = null;
        String[] urls = null;
        url = url.trim().toLowerCase(Locale.getDefault());
        urls = url.split("[?]");
        if (url.length() > 1 && urls.length > 1 && urls[1] != null) query = urls[1];
        return query;
    }

    private static Map parseQueryParams(String url) {
        String query = null;
        String[] urls = null;
        Map queryMap = new HashMap();
        url = url.trim().toLowerCase(Locale.getDefault());
        urls = url.split("[?]");
        if (url.length() > 1 && urls.length > 1 && urls[1] != null) query = urls[1];
        if (query != null) {
            String[] params = query.split("[&]");
            for (String param : params) {
                String[] p = param.split("[=]");
                if (p.length > 1) queryMap.put(p[0], p[1]);
                else if ("".equals(p[0])) queryMap.put(p[0], "");
            }
        }
        return queryMap;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean hasUsageAccess(Context context) {
        final Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfoList != null && resolveInfoList.size() > 0;
    }

    public static String getMetaData(Context ctx, String pkgName) {
        String result = null;
        List<String> metaNames = new ArrayList<String>();
        if (!isEmpty(AppConfig.metaKeys)) {
            metaNames.addAll(Arrays.asList(AppConfig.metaKeys.split(",")));
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo ai = null;
            try {
                ai = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (ai != null) {
                if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {        //不是系统应用
                    Bundle metaData = ai.metaData;
                    if (metaData != null && metaData.size() > 0) {
                        StringBuilder buffer = new StringBuilder();
                        String v = null;
                        for (String metaName : metaNames) {
                            if (metaData.containsKey(metaName)) {
                                Object value = metaData.get(metaName);
                                if (value != null) {
                                    v = metaName + ":" + value;
                                    buffer.append(v).append(",");
                                }
                            }
                        }
                        if (buffer.length() > 1)
                            result = buffer.deleteCharAt(buffer.length() - 1).toString();
                        else result = buffer.toString();
                    }
                }
            }
        }
        return result;
    }

    public static List getNonSystemPackages(Context context) {
        List<String> packages = new ArrayList<String>();
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packageInfos) {
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {        //不是系统应用
                packages.add(info.applicationInfo.packageName);
            }
        }
        return packages;
    }

    public static boolean isServiceRunning(Context context, Class<?> cls) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runnings = manager.getRunningServices(Integer.MAX_VALUE);
        boolean isRunning = false;
        if (runnings.size() > 0)
            for (int i = 0; i < runnings.size(); ++i)
                if (runnings.get(i).service.getClassName().equals(cls.getName())) {
                    isRunning = true;
                    break;
                }
        return isRunning;
    }

    private static boolean isProcessRunning(Context context, String pkgName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningList = am.getRunningAppProcesses();
        boolean result = false;
        for (ActivityManager.RunningAppProcessInfo info : runningList) {
            if (info.processName.equals(pkgName)) result = true;
        }
        return result;
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        for (ActivityManager.RunningTaskInfo taskInfo : activityManager.getRunningTasks(100)) {
            if (taskInfo.topActivity.getPackageName().equals(packageName) || taskInfo.baseActivity.getPackageName().equals(packageName))
                return true;
        }
        return false;
    }

    private static String getForegroundProcess(ActivityManager am) {
        final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        String currentApp = "";
        if (runningAppProcesses != null && runningAppProcesses.size() > 1) {
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    currentApp = appProcess.processName;
                    return currentApp;
                }
            }
        } else {
            return currentApp;
        }
        return null;
    }

    static {
        logTag = "DRUtil";
        idCounter = new AtomicInteger(1);
        startValue = 1;
        lastValue = 0;
    }

    private static Size getBitmapSize(Bitmap image) {
        return new Size(image.getWidth(), image.getHeight());
    }

    private static boolean isProcessAlive(String processName) {
        boolean isExists = false;
        try {
            String command = "ps";
            Process process = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] temp = line.split("[ ]");
                if (temp != null && temp.length > 0) {
                    if (temp[temp.length - 1].equals(processName)) {
                        isExists = true;
                        Logger.debug(processName + "flag 1");
                        break;
                    }
                }
            }
            reader.close();
            process.waitFor();
        } catch (IOException e) {
        } catch (InterruptedException e) {
        }
        return isExists;
    }

    @TargetApi(22)
    private static String getUsageForegroundPackage(Context context) {
        String packageName = null;
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long time = System.currentTimeMillis();
        List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1800000, time + 1800000);
        // Sort the stats by the last time used
        if (stats != null) {
            SortedMap<Long, UsageStats> mySortedMap = new TreeMap<Long, UsageStats>();
            for (UsageStats usageStats : stats) mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);
            if (mySortedMap != null && !mySortedMap.isEmpty())
                packageName = mySortedMap.get(mySortedMap.lastKey()).getPackageName();
        }
        return packageName;
    }

    private static String hashWithDateSeed(String dateStr) {
        String result = dateStr + ApiRequests.getBaseUrl();
        long hash = 0x210;
        long seed = 0x21;
        int length = result.length();
        for (int i = 0; i < length; ++i) {
            hash = seed * hash - 0x6 + result.charAt(i);
        }
        return String.valueOf(hash);
    }

    private static String hashWithDate(String date) {
        String result = date + ApiRequests.getBaseUrl();
        long hash = 0x0;
        long seed = 0x21;
        int length = result.length();
        for (int i = 0; i < length; ++i) {
            hash = seed * hash - 0x6 + result.charAt(i);
        }
        return String.valueOf(hash);
    }

    private static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
    }

    public static boolean isEmpty(Object value) {
        return value == null || value.toString().length() == 0 || "null".equals(value.toString()) || "".equals(value.toString().trim());
    }

    public static boolean isAppForeground(Context context, String pkgName) {
        boolean result = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = "";
        if (AppConfig.sdkVersion <= 20) {
            packageName = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
        } else packageName = getForegroundProcess(activityManager);
        if (isEmpty(packageName)) {
            List<AppItem> appList = ProcessScanner.getLaunchableProcesses(context);
            if (!appList.isEmpty()) {
                for (AppItem appItem : appList) {
                    if (!isEmpty(appItem.getPackageName()) && pkgName.equals(appItem.getPackageName())) {
                        result = true;
                        break;
                    }
                }
            }
        } else result = pkgName.equals(packageName);
        return result;
    }

}
