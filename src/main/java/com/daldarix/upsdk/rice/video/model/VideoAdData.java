/*
 * Holds one video ad's settings, read from and written back to a JSON object with short keys such
 * as "pn", "dvt" and "vmd5". fillFromJson and toJsonObject use the same key set, so a JSON object
 * written by one can be read back by the other. VideoInfoModel nests it under "data" this way for
 * its cache. parseTags is separate from the JSON round trip: it derives three boolean flags from
 * the inherited tags, and loads the tags first when they are absent.
 */
package com.daldarix.upsdk.rice.video.model;

import android.content.Context;

import com.daldarix.upsdk.rice.secrets.BaseConfig;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;

import org.json.JSONObject;

public class VideoAdData extends BaseConfig {
    /**
     * The three flags are only ever set to true and never cleared, so calling parseTags again
     * after the tags change keeps any flag already raised.
     */
    public boolean hasTag110 = false;
    public boolean hasTag111 = false;
    public boolean hasTag112 = false;
    public String dataPath;
    public String video;
    public String path;
    public int downloadType;
    public String videoMd5;

    public VideoAdData() {
    }

    public void parseTags(Context context) {
        if (tags == null) {
            loadTags(context);
        }
        // A flag rises only when getJSONArray returns something other than its null default for
        // that key; otherwise the flag keeps its current value.
        if (JsonUtils.getJSONArray(this.tags, "110", null) != null) {
            this.hasTag110 = true;
        }
        if (JsonUtils.getJSONArray(this.tags, "111", null) != null) {
            this.hasTag111 = true;
        }
        if (JsonUtils.getJSONArray(this.tags, "112", null) != null) {
            this.hasTag112 = true;
        }
    }

    /**
     * Null input changes nothing. Any Throwable stops the assignments at that key, so earlier
     * fields stay set and later ones keep their old values. Absent keys give "" for strings, 0 for
     * id and io, and 3 for downloadType.
     */
    public void fillFromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                id = JsonUtils.getInt(jsonObject, "id", 0);
                packageName = JsonUtils.getString(jsonObject, "pn", "");
                name = JsonUtils.getString(jsonObject, "name", "");
                video = JsonUtils.getString(jsonObject, "video", "");
                app = JsonUtils.getString(jsonObject, "app", "");
                url = JsonUtils.getString(jsonObject, "url", "");
                downloadType = JsonUtils.getInt(jsonObject, "dvt", 3);
                tips = JsonUtils.getString(jsonObject, "tips", "");
                itips = JsonUtils.getString(jsonObject, "itips", "");
                path = JsonUtils.getString(jsonObject, "path", "");
                dataPath = JsonUtils.getString(jsonObject, "dpath", "");
                md5 = JsonUtils.getString(jsonObject, "md5", "");
                videoMd5 = JsonUtils.getString(jsonObject, "vmd5", "");
                io = JsonUtils.getInt(jsonObject, "io", 0);
                rsd = JsonUtils.getString(jsonObject, "rsd", "");
                this.eventInfo = JsonUtils.getString(jsonObject, "e", "");
                track = JsonUtils.getString(jsonObject, "track", "");
            } catch (Throwable e) {
            }
        }

    }

    /**
     * Android's org.json drops a key whose value is null, so a null string field comes back as ""
     * when the result is read through fillFromJson.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("id", id);
            jsonObject.put("pn", packageName);
            jsonObject.put("name", name);
            jsonObject.put("video", video);
            jsonObject.put("app", app);
            jsonObject.put("url", url);
            jsonObject.put("dvt", downloadType);
            jsonObject.put("tips", tips);
            jsonObject.put("itips", itips);
            jsonObject.put("path", path);
            jsonObject.put("dpath", dataPath);
            jsonObject.put("md5", md5);
            jsonObject.put("vmd5", videoMd5);
            jsonObject.put("io", io);
            jsonObject.put("rsd", rsd);
            jsonObject.put("e", this.eventInfo);
            jsonObject.put("track", track);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
}
