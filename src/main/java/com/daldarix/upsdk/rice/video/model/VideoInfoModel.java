/*
 * Describes one cached video ad: its text and image fields plus the VideoAdData it came from. It
 * is filled in one of two ways. deserialize reads the string that serialize wrote into the cache.
 * productInfoModel reads a data.js file in the ad's directory and hands the JSON to parserData. A
 * DownloadTask and a VideoApkDownloadListener can be attached; once a task is set, serialize
 * records the task's file path as spath.
 */
package com.daldarix.upsdk.rice.video.model;

import com.daldarix.upsdk.rice.common.model.StreamUtils;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.utils.device.StringUtils;
import com.daldarix.upsdk.rice.libs.core.cache.CacheItem;
import com.daldarix.upsdk.rice.libs.core.net.download.task.DownloadTask;
import com.daldarix.upsdk.rice.video.listener.VideoApkDownloadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONObject;

public class VideoInfoModel implements CacheItem {
    /**
     * 86400000 ms is 24 × 60 × 60 × 1000, so getValidCacheTime_ms reports one day.
     */
    private long cacheTime = 86400000L;
    public String id;
    public String name;
    public String adText;
    public String icon;
    public String image;
    public String url;
    private final String keyId = "id";
    private final String keyName = "name";
    private final String keyAdText = "adtext";
    private final String keyIcon = "siu";
    private final String keyBanner = "banner";
    private final String keyData = "data";
    public VideoAdData data;
    public String spath;
    private final String keySpath = "spath";
    private final String keyUrl = "url";
    public boolean isDownloadComplete = false;
    private VideoApkDownloadListener downloadListener;
    private DownloadTask fileDownloadTask;
    public int adNum;

    public VideoInfoModel() {
    }

    @Override
    public boolean deserialize(String jsonString) {
        try {
            JSONObject jsonObject = JsonUtils.parse(jsonString);
            this.id = JsonUtils.getString(jsonObject, "id", "");
            this.name = JsonUtils.getString(jsonObject, "name", "");
            this.adText = JsonUtils.getString(jsonObject, "adtext", "");
            this.icon = JsonUtils.getString(jsonObject, "siu", "");
            this.image = JsonUtils.getString(jsonObject, "banner", "");
            this.spath = JsonUtils.getString(jsonObject, "spath", "");
            JSONObject dataObj = JsonUtils.parse(JsonUtils.getString(jsonObject, "data", ""));
            this.data = new VideoAdData();
            this.data.fillFromJson(dataObj);
            this.isDownloadComplete = true;
            this.url = this.data.url;
            return jsonObject != null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Renames keys for output: adText goes out as "info", icon as "icon" and image as "img". If a
     * put throws, null is returned.
     */
    public JSONObject getAdInfoData() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("id", this.id);
            jsonObject.put("name", this.name);
            jsonObject.put("info", this.adText);
            jsonObject.put("icon", this.icon);
            jsonObject.put("img", this.image);
        } catch (Throwable e) {
            e.printStackTrace();
            jsonObject = null;
        }

        return jsonObject;
    }

    @Override
    public String getCacheKey() {
        return "XIWJ09SK";
    }

    @Override
    public long getValidCacheTime_ms() {
        return this.cacheTime;
    }

    @Override
    public String serialize() {
        JSONObject adInfoJson = new JSONObject();

        try {
            adInfoJson.put("id", this.id);
            adInfoJson.put("name", this.name);
            adInfoJson.put("adtext", this.adText);
            adInfoJson.put("siu", this.icon);
            adInfoJson.put("banner", this.image);
            if (this.fileDownloadTask != null) {
                adInfoJson.put("spath", this.fileDownloadTask.getFile().getPath());
            } else {
                adInfoJson.put("spath", this.spath);
            }

            if (this.data != null) {
                adInfoJson.put("data", this.data.toJsonObject());
            }

            return adInfoJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * icon and image become basePath plus the relative name. For example, basePath "/v/source/"
     * and "siu" "i.png" give "/v/source/i.png", while a missing key leaves just basePath.
     * Exceptions are swallowed, and url is not touched here.
     */
    public void parserData(JSONObject info, String basePath) {
        try {
            this.id = JsonUtils.getString(info, "id", "");
            this.name = JsonUtils.getString(info, "name", "");
            this.adText = JsonUtils.getString(info, "adtext", "");
            this.icon = basePath + JsonUtils.getString(info, "siu", "");
            this.image = basePath + JsonUtils.getString(info, "banner", "");
        } catch (Exception e) {
        }

    }

    /**
     * Returns false for null input. Otherwise it returns true only when data.js yields text longer
     * than 16 characters and the parse gets through. data is assigned before that check, so it is
     * replaced even when the result is false.
     */
    public boolean productInfoModel(VideoAdData videoAdData) {
        if (videoAdData == null) {
            return false;
        }

        String fileText = null;

        try {
            // With dataPath "/v" the file read is "/v" + separator + "source/data.js", which is
            // "/v/source/data.js" on Android. The same directory is the base that parserData puts
            // in front of icon and image.
            String sourceDir = videoAdData.dataPath + File.separator + "source/";
            File dataFile = new File(sourceDir + "data.js");
            FileInputStream stream = null;
            try {
                stream = new FileInputStream(dataFile);
            } catch (FileNotFoundException e) {
            }
            try {
                fileText = StreamUtils.readText(stream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.data = videoAdData;
            if (!StringUtils.isEmpty(new String[]{fileText}) && fileText.length() > 16) {
                // data.js wraps the JSON in a "YM.EXPORTS.start(...);" call
                parserData(JsonUtils.parse(fileText.replace("YM.EXPORTS.start(", "").replace(");", "")), sourceDir);
                this.url = videoAdData.url;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public void setDownloadListener(VideoApkDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public VideoApkDownloadListener getDownloadListener() {
        return this.downloadListener;
    }

    /**
     * Once a task is set, serialize takes spath from the task's file instead of from the field.
     */
    public void setDownloadTask(DownloadTask task) {
        this.fileDownloadTask = task;
    }

    public DownloadTask getFileDownloadTask() {
        return this.fileDownloadTask;
    }
}
