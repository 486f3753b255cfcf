/*
 * Carries credentials and request details for the JS bridge: token, app key, app id, secret, a
 * numeric code and an extra JSON object. It also holds action, deep-link, download-type, cookie,
 * plug and registration fields. toJson and fromJson round-trip only the first six, writing extra
 * as a nested JSON string, so the remaining fields live only in memory. isComplete checks that app
 * id, app key and secret are all set, and getExtraValue looks up entries in extra by integer key.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.bridge;

import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.utils.device.StringUtils;

import org.json.JSONObject;

public class JsPayload {

    private String token;
    private String appKey;
    private int code;
    private String secret;
    private String appId;

    private JSONObject extra;
    private String action;
    private String deepLink;
    private int downloadType;
    private JSONObject cookies;
    private String plugId;
    private String registrationId;

    public String getAppKey() {
        return this.appKey;
    }

    /** 上报地址 */
    public String getAction() {
        return this.action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getDeepLink() {
        return this.deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public int getDownloadType() {
        return this.downloadType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public JSONObject getCookies() {
        return this.cookies;
    }

    public void setCookies(JSONObject cookies) {
        this.cookies = cookies;
    }

    public void setPlugId(String plugId) {
        this.plugId = plugId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public JSONObject getExtra() {
        return extra;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    public String getToken() {
        // Returns an empty string instead of the stored value whenever StringUtils.isEmpty reports
        // the token as empty, so callers never receive null here.
        return StringUtils.isEmpty(new String[]{this.token}) ? "" : this.token;
    }

    public void setAppId(String id) {
        this.appId = StringUtils.normalize(id);
    }

    public void setToken(String token) {
        this.token = StringUtils.normalize(token);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = StringUtils.normalize(appKey);
    }

    public boolean isComplete() {
        // Token and code are not required; a payload with only app id, app key and secret set
        // counts as complete.
        return (this.appId == null || this.appKey == null || this.secret == null) ? false : true;
    }

    public void setSecret(String secret) {
        this.secret = StringUtils.normalize(secret);
    }

    public String getExtraValue(int key) {
        try {
            if (this.extra != null) {
                // The key is turned into its decimal text, so key 5 reads entry "5". A missing
                // entry gives "" when extra exists, while a null extra gives null.
                return JsonUtils.optString(this.extra, "" + key, "");
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public int getCode() {
        return this.code;
    }

    public String getSecret() {
        return this.secret;
    }

    public void fromJson(String jsonStr) {
        try {
            // A null or malformed string makes the constructor throw; the exception is swallowed
            // and every field keeps its previous value.
            JSONObject obj = new JSONObject(jsonStr);
            // Values read here are assigned directly and do not go through the normalizing
            // setters.
            this.token = JsonUtils.optString(obj, "token", null);
            this.appKey = JsonUtils.optString(obj, "appKey", null);
            this.appId = JsonUtils.optString(obj, "appId", null);
            this.secret = JsonUtils.optString(obj, "secret", null);
            this.code = JsonUtils.optInt(obj, "code", 0);
            // extra is stored as a string by toJson, so it is parsed back from that string here.
            this.extra = JsonUtils.parse(JsonUtils.optString(obj, "extra", null));
        } catch (Throwable th) {
        }
    }

    public String toJson() {
        String jsonStr = null;
        try {
            JSONObject obj = new JSONObject();
            // JSONObject.put with a null value removes the key, so unset fields are simply absent
            // from the output.
            obj.put("token", this.token);
            obj.put("appKey", this.appKey);
            obj.put("appId", this.appId);
            obj.put("secret", this.secret);
            obj.put("code", this.code);
            if (this.extra != null) {
                obj.put("extra", this.extra.toString());
            }
            jsonStr = obj.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Null when building the object throws.
        return jsonStr;
    }

    @Override // java.lang.Object
    public String toString() {
        return super.toString();
    }
}
