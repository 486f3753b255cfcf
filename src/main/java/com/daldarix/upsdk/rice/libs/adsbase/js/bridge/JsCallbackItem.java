/*
 * Records a JavaScript callback target: a page URL and a function name, with an optional request
 * code, persisted through the JsonStorable contract. Both constructors and restoreFromJson
 * normalize the URL and function name and then call computeHash. That call fixes the item's hash
 * and validity, and equals and hashCode compare only that hash, so the request code takes no part
 * in identity. isStorable reports validity, so only items holding both a URL and a function name
 * are stored. storeToJson writes the same three keys that restoreFromJson reads.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.bridge;

import com.daldarix.upsdk.rice.libs.adsbase.res.StringIds;
import com.daldarix.upsdk.utils.device.Md5Utils;
import com.daldarix.upsdk.rice.libs.core.io.cache.item.JsonStorable;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.utils.device.StringUtils;

import org.json.JSONObject;

public class JsCallbackItem implements JsonStorable {
    private boolean valid;
    private String pageUrl;
    private String functionName;
    private String requestCode;
    /**
     * Set only by computeHash; a no-arg instance keeps 0 until restoreFromJson parses its input.
     */
    private int itemHash;

    /**
     * Used before restoreFromJson; the item stays invalid and unstorable until a parse succeeds.
     */
    public JsCallbackItem() {
        this.valid = false;
    }

    private void setPageUrl(String pageUrl) {
        this.pageUrl = StringUtils.normalize(pageUrl);
    }

    public String getRequestCode() {
        return this.requestCode;
    }

    @Override
    public void restoreFromJson(String jsonStr) {
        // When parsing yields null, every field keeps its previous value and the hash is not
        // recomputed.
        JSONObject obj = JsonUtils.parse(jsonStr);
        if (obj != null) {
            this.requestCode = JsonUtils.optString(obj, "requestCode", (String) null);
            setPageUrl(JsonUtils.optString(obj, "pageUrl", (String) null));
            setFunctionName(JsonUtils.optString(obj, "function", (String) null));
            // Must run after all three fields are assigned; otherwise equals, hashCode and isValid
            // would reflect the old values.
            computeHash();
        }
    }

    public JsCallbackItem(String pageURL, String callbackFunction) {
        // Delegates with a null request code, which does not affect the hash.
        this((String) null, pageURL, callbackFunction);
    }

    @Override // java.lang.Object
    public boolean equals(Object compared) {
        if (compared == null) {
            return false;
        }
        if (compared == this) {
            return true;
        }
        if (compared instanceof JsCallbackItem) {
            try {
                // Two items with the same URL and function but different request codes compare
                // equal.
                return ((JsCallbackItem) compared).itemHash == this.itemHash;
            } catch (Throwable th) {
                return super.equals(compared);
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.itemHash;
    }

    @Override
    public boolean isStorable() {
        return isValid();
    }

    private void setFunctionName(String functionName) {
        this.functionName = StringUtils.normalize(functionName);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder out = new StringBuilder("JsModel_CallBack_Item {\n");
        out.append("  ").append("mRequestCode=").append('\"').append(this.requestCode).append('\"').append("\n");
        out.append("  ").append("mReceiveCallBack_PageUrl=").append('\"').append(this.pageUrl).append('\"').append("\n");
        out.append("  ").append("mCallBackFunctionName=").append('\"').append(this.functionName).append('\"').append("\n");
        out.append("  ").append("mThisHashCode=").append(this.itemHash).append("\n");
        out.append("").append(this.valid).append("\n");
        out.append('}');
        return out.toString();
    }

    @Override
    public String storeToJson() {
        JSONObject target = new JSONObject();
        JsonUtils.putString(target, "requestCode", this.requestCode);
        JsonUtils.putString(target, "pageUrl", this.pageUrl);
        JsonUtils.putString(target, "function", this.functionName);
        return target.toString();
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public boolean isValid() {
        return this.valid;
    }

    // Identity hash built from the page url and callback function name
    private void computeHash() {
        // The salt from StringIds is prefixed, and each part is appended only when non-null, so a
        // missing URL or function still produces a hash.
        String hashSource = StringIds.getHashSalt();
        if (this.pageUrl != null) {
            hashSource = hashSource + this.pageUrl;
        }
        if (this.functionName != null) {
            hashSource = hashSource + this.functionName;
        }
        // The MD5 text is reduced to an int with String.hashCode, and that int is what equals
        // compares.
        this.itemHash = Md5Utils.encode(hashSource).hashCode();
        // Validity needs both the URL and the function name after normalization; the request code
        // is not checked.
        this.valid = (this.pageUrl == null || this.functionName == null) ? false : true;
    }

    public String getFunctionName() {
        return this.functionName;
    }

    public JsCallbackItem(String requestCode, String pageURL, String callbackFunction) {
        this.requestCode = requestCode;
        setPageUrl(pageURL);
        setFunctionName(callbackFunction);
        computeHash();
    }
}
