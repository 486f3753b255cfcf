/*
 * Describes one JS-driven ad request: its AdInfo, page URL, title, referrer, timestamp, status,
 * callback data, visibility and enabled flags, and a JsPayload. It also keeps in-memory settings
 * such as the in-app, popup, delay, auto-install and task fields. Through JsonStorable it always
 * reports itself storable; storeToJson delegates to toJson and restoreFromJson to loadFromJson,
 * which share one set of keys. Only fields in that key set survive a round trip, so requestCode,
 * loaded and the setter-only fields after them are never written. AdInfo and payload are nested as
 * serialized strings, and toJson needs both to be non-null.
 */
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
    /**
     * Starts true, matching the default loadFromJson uses when the "enabled" key is missing.
     */
    private boolean enabled = true;
    private JsPayload payload;
    private String requestCode;
    private AdInfo adInfo;
    private boolean loaded;
    private int inAppStatus;
    private String startAppJs;
    private String aid;
    private String jsUrl;
    private boolean popup;
    private boolean showInAppAccurate;
    private long delayMillis;
    private String inAppWebItems;
    private String extraData;
    private boolean notificationEnabled;
    private boolean autoInstall;
    private String taskText;
    private long taskDurationMillis;
    private boolean extraTask;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public boolean isStorable() {
        // Always true, so every instance is persisted regardless of its contents.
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

    /**
     * Swallows any exception from put so that one rejected value does not stop the remaining keys
     * from being written.
     */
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
        // Arguments are evaluated before putSafely runs, so a null adInfo throws
        // NullPointerException here instead of being caught.
        putSafely(obj, "id", this.adInfo.getName());
        putSafely(obj, "type", Integer.valueOf(this.adInfo.getType()));
        putSafely(obj, "ad", this.adInfo.serialize());
        putSafely(obj, "status", Integer.valueOf(this.status));
        putSafely(obj, "url", this.url);
        putSafely(obj, "title", this.title);
        putSafely(obj, "referrer", this.referrer);
        putSafely(obj, "time", Long.valueOf(this.timestamp));
        putSafely(obj, "callback", this.callbackData);
        putSafely(obj, "visible", Boolean.valueOf(this.visible));
        putSafely(obj, "enabled", Boolean.valueOf(this.enabled));
        // The payload is stored as its JSON text. A null result from payload.toJson removes the
        // key, because JSONObject.put drops null values.
        putSafely(obj, "payload", this.payload.toJson());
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
        // When parsing yields null, the object is left entirely unchanged.
        if (obj != null) {
            try {
                // AdInfo is rebuilt from the "id" and "type" keys and then filled from the nested
                // "ad" string. If the constructor throws, the previous adInfo stays; if
                // deserialize throws, the new, partly filled one stays.
                this.adInfo = new AdInfo(JsonUtils.optString(obj, "id", ""), JsonUtils.optInt(obj, "type", 0));
                this.adInfo.deserialize(JsonUtils.optString(obj, "ad", (String) null));
            } catch (Throwable th) {
            }
            this.status = JsonUtils.optInt(obj, "status", 0);
            this.url = JsonUtils.optString(obj, "url", (String) null);
            this.title = JsonUtils.optString(obj, "title", (String) null);
            this.referrer = JsonUtils.optString(obj, "referrer", (String) null);
            this.timestamp = JsonUtils.optLong(obj, "time", 0L);
            this.callbackData = JsonUtils.optString(obj, "callback", (String) null);
            // Defaults to true when the key is missing, unlike the field's initial false.
            this.visible = JsonUtils.optBoolean(obj, "visible", true);
            this.enabled = JsonUtils.optBoolean(obj, "enabled", true);
            try {
                // A fresh payload is created before parsing, and JsPayload.fromJson swallows its
                // own errors, so a missing "payload" key leaves an empty payload rather than null.
                this.payload = new JsPayload();
                this.payload.fromJson(JsonUtils.optString(obj, "payload", (String) null));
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

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setInAppStatus(int inAppStatus) {
        this.inAppStatus = inAppStatus;
    }

    public void setStartAppJs(String startAppJs) {
        this.startAppJs = startAppJs;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setJsUrl(String jsUrl) {
        this.jsUrl = jsUrl;
    }

    public void setPopup(boolean popup) {
        this.popup = popup;
    }

    public void setShowInAppAccurate(boolean showInAppAccurate) {
        this.showInAppAccurate = showInAppAccurate;
    }

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void setInAppWebItems(String inAppWebItems) {
        this.inAppWebItems = inAppWebItems;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getExtraData() {
        return this.extraData;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    public void setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
    }

    public boolean isAutoInstall() {
        return this.autoInstall;
    }

    public void setTaskText(String taskText) {
        this.taskText = taskText;
    }

    public String getTaskText() {
        return this.taskText;
    }

    public void setTaskDurationMillis(long taskDurationMillis) {
        this.taskDurationMillis = taskDurationMillis;
    }

    public long getTaskDurationMillis() {
        return this.taskDurationMillis;
    }

    public void setExtraTask(boolean extraTask) {
        this.extraTask = extraTask;
    }
}
