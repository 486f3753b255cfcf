package com.daldarix.upsdk.rice.libs.adsbase.js.bridge;

import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.rice.libs.core.util.StringUtils;

import org.json.JSONObject;

public class JsPayload {

    private String token;
    private String appKey;
    private int code;
    private String secret;
    private String appId;

    private JSONObject extra;

    public JSONObject getExtra() {
        return extra;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    public String getToken() {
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
        return (this.appId == null || this.appKey == null || this.secret == null) ? false : true;
    }

    public void setSecret(String secret) {
        this.secret = StringUtils.normalize(secret);
    }

    public String getExtraValue(int key) {
        try {
            if (this.extra != null) {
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
            JSONObject obj = new JSONObject(jsonStr);
            this.token = obj.getString("");
            this.appKey = obj.getString("");
            this.appId = obj.getString("");
            this.secret = obj.getString("");
            this.code = obj.getInt("");
            this.extra = JsonUtils.parse(obj.getString(""));
        } catch (Throwable th) {
        }
    }

    public String toJson() {
        String jsonStr = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("", this.token);
            obj.put("", this.appKey);
            obj.put("", this.appId);
            obj.put("", this.secret);
            obj.put("", this.code);
            if (this.extra != null) {
                obj.put("", this.extra.toString());
            }
            jsonStr = obj.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return jsonStr;
    }

    @Override // java.lang.Object
    public String toString() {
        return super.toString();
    }
}
