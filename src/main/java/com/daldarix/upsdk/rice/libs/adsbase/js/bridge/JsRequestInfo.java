package com.daldarix.upsdk.rice.libs.adsbase.js.bridge;

import com.daldarix.upsdk.rice.libs.adsbase.ad.model.AdInfo;
import com.daldarix.upsdk.rice.libs.core.io.cache.item.JsonStorable;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;

import org.json.JSONObject;

public class JsRequestInfo implements JsonStorable {

    private int status;
    private String url;
    private String title;
    private String referrer;
    private long timestamp;
    private String callbackData;
    private boolean visible;
    private boolean enabled = true;
    private JsPayload payload;
    private String requestCode;
    private AdInfo adInfo;
    private boolean loaded;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisible(boolean bz) {
        this.visible = bz;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public boolean isStorable() {
        return true;
    }

    @Override
    public String storeToJson() {
        return toJson();
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReferrer() {
        return this.referrer;
    }

    public String getUrl() {
        return this.url;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    private void putSafely(JSONObject obj, String key, Object value) {
        try {
            obj.put(key, value);
        } catch (Throwable t) {
        }
    }

    public void setRequestCode(String code) {
        this.requestCode = code;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public JsPayload getPayload() {
        return this.payload;
    }

    public String toJson() {
        JSONObject obj = new JSONObject();
        putSafely(obj, "".trim() + "", this.adInfo.getName());
        putSafely(obj, "".trim() + "", Integer.valueOf(this.adInfo.getType()));
        putSafely(obj, "", this.adInfo.serialize());
        putSafely(obj, "", Integer.valueOf(this.status));
        putSafely(obj, "", this.url);
        putSafely(obj, "", this.title);
        putSafely(obj, "", this.referrer);
        putSafely(obj, "", Long.valueOf(this.timestamp));
        putSafely(obj, "", this.callbackData);
        putSafely(obj, "", Boolean.valueOf(this.visible));
        putSafely(obj, "", Boolean.valueOf(this.enabled));
        putSafely(obj, "", this.payload.toJson());
        return obj.toString();
    }

    @Override // java.lang.Object
    public String toString() {
        return super.toString();
    }

    public String getRequestCode() {
        return this.requestCode;
    }

    @Override
    public void restoreFromJson(String jsonStr) {
        loadFromJson(jsonStr);
    }

    public void loadFromJson(String jsonStr) {
        JSONObject obj = JsonUtils.parse(jsonStr);
        if (obj != null) {
            try {
                this.adInfo = new AdInfo(JsonUtils.optString(obj, "".trim() + "", ""), JsonUtils.optInt(obj, "".trim() + "", 0));
                this.adInfo.deserialize(JsonUtils.optString(obj, "", (String) null));
            } catch (Throwable th) {
            }
            this.status = JsonUtils.optInt(obj, "", 0);
            this.url = JsonUtils.optString(obj, "", (String) null);
            this.title = JsonUtils.optString(obj, "", (String) null);
            this.referrer = JsonUtils.optString(obj, "", (String) null);
            this.timestamp = JsonUtils.optLong(obj, "", 0L);
            this.callbackData = JsonUtils.optString(obj, "", (String) null);
            this.visible = JsonUtils.optBoolean(obj, "", true);
            this.enabled = JsonUtils.optBoolean(obj, "", true);
            try {
                this.payload = new JsPayload();
                this.payload.fromJson(JsonUtils.optString(obj, "", (String) null));
            } catch (Throwable th2) {
            }
        }
    }

    public void setPayload(JsPayload payload) {
        this.payload = payload;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCallbackData(String data) {
        this.callbackData = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public AdInfo getAdInfo() {
        return this.adInfo;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setLoaded(boolean bz) {
        this.loaded = bz;
    }
}
