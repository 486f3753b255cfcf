package com.sellevo.dr.util;

import com.daldarix.upsdk.utils.device.Md5Utils;
import com.sellevo.dr.cache.DiskCache;

import java.io.IOException;

/**
 * 设备标识的摘要(macKey, imeiKey, snKey),保存在sdcard上,卸载重装后不变
 */
public final class DeviceKeys {
    private static final String FILE_NAME = "device_keys";

    private DeviceKeys() {
    }

    public static String[] load(String mac, String imei, String serial) throws IOException {
        String saved = DiskCache.readText(FILE_NAME);
        String[] keys = saved.split(",");
        if (keys.length == 3) {
            return keys;
        }
        keys = new String[]{digest(mac), digest(imei), digest(serial)};
        DiskCache.overwriteText(keys[0] + "," + keys[1] + "," + keys[2], FILE_NAME);
        return keys;
    }

    private static String digest(String value) {
        return DRUtil.isEmpty(value) ? "" : Md5Utils.md5Hex(value);
    }
}
