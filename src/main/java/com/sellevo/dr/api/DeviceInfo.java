/*
 * Builds one query-string fragment of device attributes. getDeviceInfo first refreshes the three
 * static battery fields from the sticky battery broadcast and registers the accelerometer and
 * orientation listeners. It then walks a fixed key list and asks getInfoValue for each value,
 * appending "&key=value". Values that do not change during a run (screen size, identifiers, disk
 * total, boot time, sensor names, emulator flags) are memoized in AppConfig static fields and
 * reused; battery, free disk, uptime, IP, location and brightness are re-read on every call. The
 * GPU model comes from a stored preference, or else a GL overlay is posted whose GlInfoRenderer
 * reads the renderer string later.
 */
package com.sellevo.dr.api;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.sellevo.dr.config.AppConfig;
import com.sellevo.dr.cache.ConfigStore;
import com.sellevo.dr.util.DeviceKeys;
import com.sellevo.dr.util.DRUtil;
import com.sellevo.dr.util.EmulatorDetector;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class DeviceInfo {

    private static String TAG = "DRDeviceInfo";
    static GlInfoView glView = null;

    /**
     * Opens the camera whose facing matches cameraDirection; when several match, the last index
     * wins, and when none matches, Camera.open() picks the default camera. It then multiplies
     * width by height for each supported picture size and returns the largest product. For
     * example, sizes 4000x3000 and 1920x1080 give 12000000 and 2073600, so the result is 12000000.
     * Any exception while opening or querying the camera returns 0.
     */
    @TargetApi(9)
    private static int getMaxCameraPixels(int cameraDirection) {
        int defaultValue = 0;
        List pixelCounts = new ArrayList();
        try {
            Camera camera = null;
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int count = Camera.getNumberOfCameras();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == cameraDirection) {
                    camera = Camera.open(i);
                }
            }
            if (camera == null) {
                camera = Camera.open();
            }
            Camera.Parameters cameraParams = camera.getParameters();

            List<Camera.Size> sizes = cameraParams.getSupportedPictureSizes();
            Camera.Size curSize = null;
            for (int i = 0; i < sizes.size(); i++) {
                curSize = sizes.get(i);
                pixelCounts.add(Integer.valueOf(curSize.width * curSize.height));
            }
            camera.release();
        } catch (Exception e) {
            return defaultValue;
        }
        defaultValue = ((Integer) Collections.max(pixelCounts)).intValue();
        return defaultValue;
    }

    static String axis = "";
    static String direction = "";

    /**
     * android.R.id.content is the frame that holds the layout given to setContentView, so its
     * first child is that layout's root view.
     */
    public static View getContentView(Activity activity) {
        ViewGroup view = (ViewGroup) activity
                .findViewById(android.R.id.content);
        return view.getChildAt(0);
    }

    /**
     * Reads the ro.serialno system property through reflection on
     * android.os.SystemProperties.get(key, default), a class not exposed in the public SDK.
     * Returns "unknown" when the property is missing or when any reflection step throws. getImei
     * uses this as its fallback, and the aid branch caches it in AppConfig.
     */
    private static String getSerialNumber() {
        String str = "unknown";
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class,
                    String.class);
            str = (String) get.invoke(systemProperties, "ro.serialno", "unknown");
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * -1 means no usable reading yet. getDeviceInfo fills these three fields before its key loop,
     * and the battleft, battplugin and battcharging branches only read them.
     */
    private static int batteryLevel = -1; // 电池电量
    private static boolean plugged = false; // 是否连接到电源
    private static boolean charging = false; // 是否正在充电

    /**
     * Returns a string such as "&screen=1080x1920&location=0.0x0.0&hor=0...", with one pair per
     * entry in keys, in that order. Each call also registers sensor listeners again, so calling it
     * repeatedly adds registrations.
     */
    public static String getDeviceInfo(Context context) {
        // 电池电量
        try {
            // Passing a null receiver returns the current sticky battery intent without
            // subscribing, so there is nothing to unregister afterwards.
            Intent batteryIntent = context.registerReceiver(null,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryIntent != null) {
                int rawLevel = batteryIntent.getIntExtra(
                        BatteryManager.EXTRA_LEVEL, -1);
                int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE,
                        -1);
                // Converts the raw level to a percentage. For example, level 45 of scale 100 gives
                // 45, and level 150 of scale 200 gives 75. Because of the rawLevel > 0 guard, a
                // level of 0 leaves the previous value, which starts at -1.
                if (rawLevel > 0 && scale > 0) {
                    batteryLevel = rawLevel * 100 / scale;
                }
                // EXTRA_PLUGGED is non-zero for any power source, so AC, USB and wireless all
                // count as plugged.
                plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED,
                        0) != 0;
                int status = batteryIntent.getIntExtra(
                        BatteryManager.EXTRA_STATUS, -1);
                // A full battery counts as charging, so a device that is full and still on the
                // charger reports true.
                charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            SensorManager sensorManager = (SensorManager) context
                    .getSystemService(Context.SENSOR_SERVICE);
            Sensor accelerometer = sensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // A new OneShotSensorListener is created on every call and receives the SensorManager
            // it was registered with.
            sensorManager.registerListener(new OneShotSensorListener(
                            sensorManager), accelerometer,
                    SensorManager.SENSOR_DELAY_GAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorManager sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        // Unlike the accelerometer block above, this registration is not wrapped in try/catch, so
        // an exception here leaves getDeviceInfo without building any parameters.
        sensorManager.registerListener(sensorListener, sensorManager
                        .getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_NORMAL);
        // The order of these keys matters. "aid" fills AppConfig.imei, macAddress and
        // serialNumber, which the "macKey" branch passes to DeviceKeys. "macKey" in turn fills
        // imeiKey and snKey before their own branches read them.
        final String[] keys = {"screen", "location", "hor", "localip",
                "version", "os", "aid", "battleft", "battplugin", "battcharging",
                "disktotal", "diskfree", "screenbright", "systemrun", "systemopen",
                "axis", "sensors", "gpum", "direction", "macKey", "imeiKey", "snKey",
                "emulator", "bmac"};
        StringBuilder params = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            String value = getInfoValue(key, context);
            // Every pair gets a leading "&", so the result starts with "&". An empty value still
            // produces "key=".
            params.append("&").append(key).append("=").append(value);
        }
        return params.toString();
    }

    /**
     * Maps one key to its string value and returns "" for any key it does not recognize. Cached
     * keys check their AppConfig field with DRUtil.isEmpty and compute it only while it is empty,
     * so a failed lookup that stores "" is tried again on the next call.
     */
    private static String getInfoValue(String key, Context context) {
        String value = "";
        if ("screen".equals(key)) {
            if (DRUtil.isEmpty(AppConfig.screenSize)) {
                DisplayMetrics dm = DRUtil.getDisplayMetrics(context);
                int w_screen = dm.widthPixels;
                int h_screen = dm.heightPixels;
                // The width and height are taken as DisplayMetrics reports them at the first call,
                // so the orientation at that moment decides the order, for example "1080x1920" or
                // "1920x1080". The result is cached after that.
                AppConfig.screenSize = new StringBuilder().append(w_screen)
                        .append("x").append(h_screen).toString();
            }
            value = AppConfig.screenSize;
        } else if ("location".equals(key)) {
            value = getLocation(context);
        } else if ("hor".equals(key)) {
            int orientation = context.getResources().getConfiguration().orientation;
            // Any configuration other than portrait, including undefined, is reported as "1".
            value = orientation == Configuration.ORIENTATION_PORTRAIT ? "0"
                    : "1";
        } else if ("localip".equals(key)) {
            try {
                WifiManager wifiManager = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                value = (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF)
                        + "." + ((ipAddress >> 16) & 0xFF) + "."
                        + (ipAddress >>> 24);
            } catch (Exception e) {
            }
        } else if ("version".equals(key)) {
            // The version reported here is this hard-coded string, not a value read from the
            // build.
            value = "1.2.1";
        } else if ("os".equals(key)) {
            value = "android";
        } else if ("aid".equals(key)) {
            // Apart from returning the Android ID, this branch also fills the IMEI, MAC and serial
            // caches, because the later macKey branch needs them.
            if (DRUtil.isEmpty(AppConfig.androidId)) {
                AppConfig.androidId = Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
            }
            if (DRUtil.isEmpty(AppConfig.imei)) {
                AppConfig.imei = getImei(context);
            }
            if (DRUtil.isEmpty(AppConfig.macAddress)) {
                AppConfig.macAddress = getMacAddress();
            }
            if (DRUtil.isEmpty(AppConfig.serialNumber)) {
                AppConfig.serialNumber = getSerialNumber();
            }
            value = AppConfig.androidId;
        } else if ("battleft".equals(key)) {
            value = String.valueOf(batteryLevel);
        } else if ("battplugin".equals(key)) {
            value = String.valueOf(plugged);
        } else if ("battcharging".equals(key)) {
            value = String.valueOf(charging);
        } else if ("disktotal".equals(key)) {
            // Total size of the data partition in bytes, computed as block count × block size; for
            // example, 6000000 blocks of 4096 bytes give 24576000000. The long-returning StatFs
            // methods are used from API 18 (JELLY_BEAN_MR2) on, and the int versions before that.
            if (DRUtil.isEmpty(AppConfig.diskTotal)) {
                File path = Environment.getDataDirectory();
                String diskTotal = "0";
                if (path != null) {
                    StatFs stat = new StatFs(path.getPath());
                    long blockSize;
                    long totalBlocks;
                    if (VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        blockSize = stat.getBlockSizeLong();
                        totalBlocks = stat.getBlockCountLong();
                    } else {
                        blockSize = stat.getBlockSize();
                        totalBlocks = stat.getBlockCount();
                    }
                    diskTotal = String.valueOf(totalBlocks * blockSize);
                }
                AppConfig.diskTotal = diskTotal;
            }
            value = AppConfig.diskTotal;
        } else if ("diskfree".equals(key)) {
            // Unlike disktotal, this value is not cached. It counts only the blocks available to
            // apps, so it changes between calls.
            File path = Environment.getDataDirectory();
            String diskFree = "0";
            if (path != null) {
                StatFs stat = new StatFs(path.getPath());
                long blockSize;
                long availableBlocks;
                if (VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    blockSize = stat.getBlockSizeLong();
                    availableBlocks = stat.getAvailableBlocksLong();
                } else {
                    blockSize = stat.getBlockSize();
                    availableBlocks = stat.getAvailableBlocks();
                }
                diskFree = String.valueOf(blockSize * availableBlocks);
            }
            value = diskFree;
        } else if ("screenbright".equals(key)) {
            value = getScreenBrightness(context);
        } else if ("systemrun".equals(key)) {
            // Milliseconds since boot, including time spent in deep sleep.
            value = String.valueOf(SystemClock.elapsedRealtime());
        } else if ("systemopen".equals(key)) {
            if (DRUtil.isEmpty(AppConfig.systemOpenTime)) {
                // The boot moment in wall-clock milliseconds is the current time minus the time
                // since boot; for example, 10000000 − 4000 gives 9996000. It is cached on the
                // first call, so later wall-clock changes do not move it.
                value = String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
                AppConfig.systemOpenTime = value;
            } else {
                value = AppConfig.systemOpenTime;
            }
        } else if ("axis".equals(key)) {
            value = axis;
        } else if ("sensors".equals(key)) {
            if (DRUtil.isEmpty(AppConfig.sensors)) {
                AppConfig.sensors = getSensorNames(context);
            }
            value = AppConfig.sensors;
        } else if ("cameraf".equals(key)) {
            if (DRUtil.isEmpty(AppConfig.cameraFront)) {
                int camera_front = getMaxCameraPixels(Camera.CameraInfo.CAMERA_FACING_FRONT);
                AppConfig.cameraFront = camera_front == 0 ? "" : String.valueOf(camera_front);
            }
            value = AppConfig.cameraFront;
        } else if ("camerab".equals(key)) {
            if (DRUtil.isEmpty(AppConfig.cameraBack)) {
                int camera_back = getMaxCameraPixels(Camera.CameraInfo.CAMERA_FACING_BACK);
                AppConfig.cameraBack = camera_back == 0 ? "" : String.valueOf(camera_back);
            }
            value = AppConfig.cameraBack;
        } else if ("gpum".equals(key)) {
            // The value comes from the stored GPU_MODEL preference. When that is empty and the
            // context is an Activity, a GL overlay is posted instead and this branch leaves
            // AppConfig.gpuModel as it was, so the value returned is whatever that field already
            // held. A context that is not an Activity never starts the GL query.
            if (DRUtil.isEmpty(AppConfig.gpuModel)) {
                String gpu_model = getGpuModel(context);
                if (!DRUtil.isEmpty(gpu_model)) {
                    AppConfig.gpuModel = gpu_model;
                } else {
                    if (context instanceof Activity) {
                        postGlInfo((Activity) context);
                    }
                }
            }
            value = AppConfig.gpuModel;
        } else if ("direction".equals(key)) {
            value = direction;
        } else if ("macKey".equals(key)) {
            // All three keys are loaded together, and only while all three are empty. If
            // DeviceKeys.load returns null or throws IOException, they stay empty and are tried
            // again on the next call. This relies on the aid branch having run first.
            if (DRUtil.isEmpty(AppConfig.macKey) && DRUtil.isEmpty(AppConfig.imeiKey) && DRUtil.isEmpty(AppConfig.snKey)) {
                try {
                    String[] keys = DeviceKeys.load(AppConfig.macAddress, AppConfig.imei, AppConfig.serialNumber);
                    if (keys != null) {
                        AppConfig.macKey = keys[0];
                        AppConfig.imeiKey = keys[1];
                        AppConfig.snKey = keys[2];
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            value = AppConfig.macKey;
        } else if ("imeiKey".equals(key)) {
            value = AppConfig.imeiKey;
        } else if ("snKey".equals(key)) {
            value = AppConfig.snKey;
        } else if ("emulator".equals(key)) {
            // Each detector check that fires appends its own digit followed by a comma. The
            // trailing comma is then removed, and "0" means no check fired; for example, qemu
            // pipes plus an emulator-like build give "1,7". The flags are computed once and then
            // cached.
            if (DRUtil.isEmpty(AppConfig.emulatorFlags)) {
                StringBuilder emulator_flags = new StringBuilder();
                if (EmulatorDetector.hasQemuPipes()) {
                    emulator_flags.append("1,");
                }
                if (EmulatorDetector.hasQemuDrivers()) {
                    emulator_flags.append("2,");
                }
                if (EmulatorDetector.hasEmulatorFiles()) {
                    emulator_flags.append("3,");
                }
                if (EmulatorDetector.hasFakePhoneNumber(context)) {
                    emulator_flags.append("4,");
                }
                if (EmulatorDetector.hasFakeDeviceId(context)) {
                    emulator_flags.append("5,");
                }
                if (EmulatorDetector.hasFakeImsi(context)) {
                    emulator_flags.append("6,");
                }
                if (EmulatorDetector.looksLikeEmulatorBuild()) {
                    emulator_flags.append("7,");
                }
                if (EmulatorDetector.hasAndroidOperatorName(context)) {
                    emulator_flags.append("8,");
                }
                AppConfig.emulatorFlags = emulator_flags.length() > 0 ? emulator_flags.deleteCharAt(emulator_flags.length() - 1).toString() : emulator_flags.append("0").toString();
            }
            value = AppConfig.emulatorFlags;
        } else if ("bmac".equals(key)) {
            // The result is empty without the BLUETOOTH permission or when reading fails. Because
            // an empty value is not treated as cached, it is fetched again on every call.
            if (DRUtil.isEmpty(AppConfig.bluetoothMac)) {
                AppConfig.bluetoothMac = getBluetoothMac(context);
            }
            value = AppConfig.bluetoothMac;
        }
        return value;
    }

    private static WifiInfo getWifiInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }

    /**
     * Tries the address files for wlan0, eth0 and em0 in that order and keeps the first non-empty
     * one, trimmed and with newlines removed. The outcome is stored in AppConfig.macAddress even
     * when it is "", and a non-empty cached value is returned without any read.
     */
    private static String getMacAddress() {
        String network_mac = "";
        if (DRUtil.isEmpty(AppConfig.macAddress)) {
            try {
                network_mac = readFile("sys/class/net/wlan0/address");
                if (DRUtil.isEmpty(network_mac)) {
                    network_mac = readFile("sys/class/net/eth0/address");
                    if (DRUtil.isEmpty(network_mac)) {
                        network_mac = readFile("sys/class/net/em0/address");
                        if (DRUtil.isEmpty(network_mac)) {
                            network_mac = "";
                        } else {
                            network_mac = network_mac.trim().replace("\n", "");
                        }
                    } else {
                        network_mac = network_mac.trim().replace("\n", "");
                    }
                } else {
                    network_mac = network_mac.trim().replace("\n", "");
                }
            } catch (Exception e) {
                network_mac = "";
                e.printStackTrace();
            }
            AppConfig.macAddress = network_mac;
        }
        return AppConfig.macAddress;
    }

    @SuppressWarnings("deprecation")
    private static void readBattery(Context context) {
        try {
            Intent batteryIntent = context.registerReceiver(null,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryIntent != null) {
                int rawLevel = batteryIntent.getIntExtra(
                        BatteryManager.EXTRA_LEVEL, -1);
                int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE,
                        -1);
                if (rawLevel > 0 && scale > 0) {
                    batteryLevel = (rawLevel * 100) / scale;
                }
                plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED,
                        0) != 0;
                int status = batteryIntent.getIntExtra(
                        BatteryManager.EXTRA_STATUS, -1);
                charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static String intToIp(int i) {
        return (i & 255) + "." + (i >> 8 & 255) + "." + (i >> 16 & 255) + "."
                + (i >>> 24);
    }

    /**
     * Runs the shell command cat on the path and decodes its standard output as UTF-8, one
     * character at a time. A blank path returns "" without starting a process. A missing file
     * produces no output, so the result is "". Exceptions are logged, and whatever was read before
     * the failure is returned.
     */
    private static String readFile(String file) {
        if (file.trim().equals("")) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();

            try {
                Process p = Runtime.getRuntime().exec("cat " + file);
                InputStream input = p.getInputStream();

                InputStreamReader reader = new InputStreamReader(input, "UTF-8");
                int read;
                while ((read = reader.read()) != -1) {
                    sb.append((char) read);
                }
                input.close();
                reader.close();
            } catch (Exception e) {
                Log.e("TAG", "Exception" + e.getMessage());
            }

            return sb.toString();
        }
    }

    private static String getAndroidId(Context context) {
        return Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
    }

    /**
     * Without the phone-state permission, getDeviceId throws SecurityException and imei stays
     * null. The serial number replaces a null, empty or all-zero ID: "000000000000000" becomes ""
     * once its zeros are removed, so the fallback is used.
     */
    private static String getImei(Context context) {
        String imei = null;
        try {
            imei = ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
        }
        return DRUtil.isEmpty(imei) || DRUtil.isEmpty(imei.replaceAll("0", "")) ? getSerialNumber() : imei;
    }

    private static String getBootTimeMillis() {
        return String.valueOf(System.currentTimeMillis()
                - SystemClock.elapsedRealtime());
    }

    private static String getScreenSize(Context context) {
        DisplayMetrics dm = DRUtil.getDisplayMetrics(context);
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;
        return new StringBuilder().append(w_screen).append("x")
                .append(h_screen).toString();
    }

    private static String getOrientation(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_PORTRAIT ? "0"
                : "1";
    }

    /**
     * Reads the adapter address only when the BLUETOOTH permission is granted and lowercases it
     * with the default locale. Any exception, such as a device with no adapter, yields "".
     */
    private static String getBluetoothMac(Context context) {
        String content = "";
        String packageName = context.getPackageName();
        try {
            if (PackageManager.PERMISSION_GRANTED == context
                    .getPackageManager().checkPermission(
                            "android.permission.BLUETOOTH", packageName)) {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter
                        .getDefaultAdapter();
                content = bluetoothAdapter.getAddress();
                content = content.toLowerCase(Locale.getDefault());
            }
        } catch (Exception e) {
        }
        return content;
    }

    /**
     * Returns "longitudexlatitude", for example "13.4x52.5". It returns "0x0" without a location
     * permission or on an exception, and "0.0x0.0" when neither provider has a fix. Only
     * last-known fixes are read; no new location is requested.
     */
    private static String getLocation(Context context) {
        String location = "0x0";
        try {
            String packageName = context.getPackageName();
            if (PackageManager.PERMISSION_GRANTED == context
                    .getPackageManager().checkPermission(
                            "android.permission.ACCESS_FINE_LOCATION",
                            packageName)
                    || PackageManager.PERMISSION_GRANTED == context
                    .getPackageManager()
                    .checkPermission(
                            "android.permission.ACCESS_COARSE_LOCATION",
                            packageName)) {
                LocationManager locationManager = (LocationManager) context
                        .getSystemService(Context.LOCATION_SERVICE);
                Criteria c = new Criteria();
                c.setAccuracy(Criteria.ACCURACY_COARSE);
                c.setAltitudeRequired(false);
                c.setBearingRequired(false);
                c.setCostAllowed(true);
                c.setPowerRequirement(Criteria.POWER_LOW);
                Location best = null;
                // The enabledOnly flag of true makes getBestProvider return only providers that
                // are currently enabled. When it finds none, or that provider has no fix, the
                // network provider's last fix is tried next.
                String bestProvider = locationManager.getBestProvider(c, true);
                if (bestProvider != null && bestProvider.length() > 0) {
                    best = locationManager.getLastKnownLocation(bestProvider);
                }
                double newLongitude = 0;
                double newLatitude = 0;
                if (best != null) {
                    newLongitude = best.getLongitude();
                    newLatitude = best.getLatitude();
                } else {
                    best = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (best != null) {
                        newLongitude = best.getLongitude();
                        newLatitude = best.getLatitude();
                    }
                }
                location = new StringBuilder()
                        .append(String.valueOf(newLongitude)).append("x")
                        .append(String.valueOf(newLatitude)).toString();
            }
        } catch (Exception e) {

        }
        return location;
    }

    /**
     * Attaching the GL overlay is handed to AppConfig.mainHandler, so the view work runs on that
     * handler's looper rather than on the caller's thread.
     */
    private static void postGlInfo(Activity activity) {
        AppConfig.mainHandler.post(new OverlayAttachRunnable(activity));
    }

    private static String getUptime() {
        return String.valueOf(SystemClock.elapsedRealtime());
    }

    private static String getEmulatorFlags(Context context) {
        StringBuilder emulator_flags = new StringBuilder();
        if (EmulatorDetector.hasQemuPipes()) {
            emulator_flags.append("1,");
        }
        if (EmulatorDetector.hasQemuDrivers()) {
            emulator_flags.append("2,");
        }
        if (EmulatorDetector.hasEmulatorFiles()) {
            emulator_flags.append("3,");
        }
        if (EmulatorDetector.hasFakePhoneNumber(context)) {
            emulator_flags.append("4,");
        }
        if (EmulatorDetector.hasFakeDeviceId(context)) {
            emulator_flags.append("5,");
        }
        if (EmulatorDetector.hasFakeImsi(context)) {
            emulator_flags.append("6,");
        }
        if (EmulatorDetector.looksLikeEmulatorBuild()) {
            emulator_flags.append("7,");
        }
        if (EmulatorDetector.hasAndroidOperatorName(context)) {
            emulator_flags.append("8,");
        }
        return emulator_flags.length() > 0 ? emulator_flags.deleteCharAt(emulator_flags.length() - 1).toString()
                : emulator_flags.append("0").toString();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static String getDiskTotal() {
        File path = Environment.getDataDirectory();
        String total = "0";
        if (path != null) {
            StatFs stat = new StatFs(path.getPath());
            long blockSize;
            long totalBlocks;
            if (VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = stat.getBlockSizeLong();
                totalBlocks = stat.getBlockCountLong();
            } else {
                blockSize = stat.getBlockSize();
                totalBlocks = stat.getBlockCount();
            }
            total = String.valueOf(totalBlocks * blockSize);
        }
        return total;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static String getDiskFree() {
        File path = Environment.getDataDirectory();
        String free = "0";
        if (path != null) {
            StatFs stat = new StatFs(path.getPath());
            long blockSize, availableBlocks;
            if (VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = stat.getBlockSizeLong();
                availableBlocks = stat.getAvailableBlocksLong();
            } else {
                blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks();
            }
            free = String.valueOf(blockSize * availableBlocks);
        }
        return free;
    }

    /**
     * Scales the system brightness setting, 0 to 255, to a percentage rounded half up. For
     * example, 128 gives 50.196, which becomes 50, and 255 gives 100. When the setting cannot be
     * read, 100 is returned.
     */
    private static String getScreenBrightness(Context context) {
        ContentResolver resolver = context
                .getContentResolver();
        int value = 100;
        try {
            int screenBrightness = Settings.System.getInt(resolver,
                    Settings.System.SCREEN_BRIGHTNESS);
            BigDecimal percent = new BigDecimal(100.0D * screenBrightness
                    / 255.0D);
            value = percent.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        } catch (Exception ex) {
        }
        return String.valueOf(value);
    }

    /**
     * Joins sensor names with commas in the order the SensorManager lists them. With no sensors
     * the result is "", and the final comma is dropped otherwise.
     */
    private static String getSensorNames(Context context) {
        SensorManager sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        StringBuilder names = new StringBuilder();
        if (sensors != null && !sensors.isEmpty()) {
            for (Sensor sensor : sensors) {
                names.append(sensor.getName()).append(",");
            }
        }
        return names.length() > 0 ? names.deleteCharAt(names.length() - 1)
                .toString() : names.toString();
    }

    private static void registerAccelerometer(Context context) {
        try {
            SensorManager sensorManager = (SensorManager) context
                    .getSystemService(Context.SENSOR_SERVICE);
            Sensor accelerometer = sensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(new OneShotSensorListener(
                            sensorManager), accelerometer,
                    SensorManager.SENSOR_DELAY_GAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void registerOrientationSensor(Context context) {
        SensorManager sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);

        sensorManager.registerListener(sensorListener, sensorManager
                        .getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * getDeviceInfo registers this one shared listener instance for the orientation sensor.
     */
    private static final SensorEventListener sensorListener = new OrientationListener();

    /**
     * Reads the GPU_MODEL preference through the ConfigStore singleton. The gpum branch checks
     * this first, before posting the GL overlay.
     */
    private static String getGpuModel(Context context) {
        return ConfigStore.getInstance().getPreference(context, "GPU_MODEL");
    }

}
