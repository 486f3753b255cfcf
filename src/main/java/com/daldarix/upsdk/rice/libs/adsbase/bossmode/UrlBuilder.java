package com.daldarix.upsdk.rice.libs.adsbase.bossmode;

import com.daldarix.upsdk.utils.device.Md5Utils;

public class UrlBuilder {

    public static final String serverUrl = ("AT".trim() + "13".trim() + "URL");

    public static String buildApiUrl(String path) {
        String base = "AT".trim() + "3".trim() + "URL";
        return Md5Utils.toFileName(base + path);
    }

    public static String buildSecondaryUrl(String path) {
        String base = "ag".trim() + "w";
        return Md5Utils.toFileName(base + path);
    }
}
