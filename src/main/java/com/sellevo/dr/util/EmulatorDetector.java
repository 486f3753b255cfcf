package com.sellevo.dr.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileInputStream;

/**
 * 模拟器检测
 */
public final class EmulatorDetector {
    private static final String[] QEMU_PIPES = {"/dev/socket/qemud", "/dev/qemu_pipe"};
    private static final String[] EMULATOR_FILES = {"/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace",
            "/system/bin/qemu-props"};
    private static final String[] DRIVER_FILES = {"/proc/tty/drivers", "/proc/cpuinfo"};

    private EmulatorDetector() {
    }

    public static boolean hasQemuPipes() {
        return anyExists(QEMU_PIPES);
    }

    public static boolean hasQemuDrivers() {
        for (String path : DRIVER_FILES) {
            File file = new File(path);
            if (file.exists() && file.canRead()) {
                byte[] data = new byte[1024];
                try {
                    FileInputStream is = new FileInputStream(file);
                    int count = is.read(data);
                    is.close();
                    if (count > 0 && new String(data, 0, count).contains("goldfish")) {
                        return true;
                    }
                } catch (Exception e) {
                }
            }
        }
        return false;
    }

    public static boolean hasEmulatorFiles() {
        return anyExists(EMULATOR_FILES);
    }

    public static boolean hasFakePhoneNumber(Context context) {
        String number = telephony(context, 0);
        return number != null && number.matches("155552155\\d\\d");
    }

    public static boolean hasFakeDeviceId(Context context) {
        String deviceId = telephony(context, 1);
        return deviceId != null && deviceId.matches("0+");
    }

    public static boolean hasFakeImsi(Context context) {
        return "310260000000000".equals(telephony(context, 2));
    }

    public static boolean looksLikeEmulatorBuild() {
        return String.valueOf(Build.FINGERPRINT).startsWith("generic")
                || String.valueOf(Build.FINGERPRINT).startsWith("unknown")
                || String.valueOf(Build.MODEL).contains("google_sdk")
                || String.valueOf(Build.MODEL).contains("Emulator")
                || String.valueOf(Build.MODEL).contains("Android SDK built for")
                || String.valueOf(Build.MANUFACTURER).contains("Genymotion")
                || (String.valueOf(Build.BRAND).startsWith("generic") && String.valueOf(Build.DEVICE).startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT) || "sdk".equals(Build.PRODUCT);
    }

    public static boolean hasAndroidOperatorName(Context context) {
        return "android".equalsIgnoreCase(telephony(context, 3));
    }

    private static boolean anyExists(String[] paths) {
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param which 0 电话号码, 1 设备号, 2 IMSI, 3 运营商名称
     */
    private static String telephony(Context context, int which) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            switch (which) {
                case 0:
                    return tm.getLine1Number();
                case 1:
                    return tm.getDeviceId();
                case 2:
                    return tm.getSubscriberId();
                default:
                    return tm.getNetworkOperatorName();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
