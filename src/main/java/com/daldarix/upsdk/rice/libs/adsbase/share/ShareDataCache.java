/*
 * Stores share payloads in the persistent CacheStore as encrypted JSON. The name they are stored
 * under is derived from the cache key by Md5Utils.toFileName, and that same name also serves as
 * the encryption key. Loading reverses the steps.
 */
package com.daldarix.upsdk.rice.libs.adsbase.share;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsPayload;
import com.daldarix.upsdk.utils.device.Md5Utils;
import com.daldarix.upsdk.rice.libs.core.cache.CacheStore;
import com.daldarix.upsdk.utils.device.StringUtils;
import com.daldarix.upsdk.rice.libs.security.crypto.StringCrypto;

public class ShareDataCache {

  public static JsPayload loadShareData(Context context, String cacheKey){
    try {
      JsPayload payload = new JsPayload();
      // The derived name is both the store key and the decryption key, so save and load must start
      // from the same cacheKey.
      String k = Md5Utils.toFileName(cacheKey);
      String value = CacheStore.get(context, k, null);
      if(!StringUtils.isEmpty(value)){
        payload.fromJson(StringCrypto.decrypt(value, k));
        // A payload that decrypts but is not complete counts as a miss; any exception also ends in
        // null.
        if(payload.isComplete()){
          return payload;
        }
      }
    } catch (Exception e) {
    }
    return null;
  }

  public static boolean saveShareData(Context context, String cacheKey, JsPayload payload){
    // Stays false on any exception; otherwise it holds whatever CacheStore.put reports.
    boolean success = false;
    try {
      String k = Md5Utils.toFileName(cacheKey);
      // cached for six hours
      success = CacheStore.put(context,  k, StringCrypto.encrypt(payload.toJson(), k), 21600000L);
    } catch (Exception e) {
    }
    return success;
  }
}
