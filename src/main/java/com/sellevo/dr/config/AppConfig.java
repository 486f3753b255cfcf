package com.sellevo.dr.config;

import android.os.Handler;

/**
 * SDK全局配置与设备信息缓存
 */
public final class AppConfig {

    /** 缓存时间文件过期时间(毫秒) */
    public static final long CACHE_EXPIRE_TIME = 7L * 24 * 60 * 60 * 1000;

    /** 主线程Handler,initialize时创建 */
    public static Handler mainHandler;

    /** 系统版本,initialize时赋值 */
    public static int sdkVersion;

    /** 图片缓存时间(毫秒) */
    public static long defaultCacheTime = 24L * 60 * 60 * 1000;

    /** 读取其他应用meta-data的键,逗号分隔,由服务器配置下发 */
    public static String metaKeys;

    public static float screenLimit = 1f;

    public static String screenSize;
    public static String androidId;
    public static String imei;
    public static String macAddress;
    public static String serialNumber;
    public static String diskTotal;
    public static String systemOpenTime;
    public static String sensors;
    public static String cameraFront;
    public static String cameraBack;
    public static String gpuModel;
    public static String macKey;
    public static String imeiKey;
    public static String snKey;
    public static String emulatorFlags;
    public static String bluetoothMac;

    private AppConfig() {
    }
}
