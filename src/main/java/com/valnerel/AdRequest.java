package com.valnerel;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 一次请求的上下文：广告类型、回调所在线程的 Handler
 */
class AdRequest {
  DeviceHelper deviceHelper;
  Handler handler;
  String errorMessage;
  final String adType;

  AdRequest(String adType, final GetAdListListener listener) {
    this.adType = adType;
    this.handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        if (msg.what == 1) {
          listener.getAdListSucceeded((List) msg.obj);
        } else {
          listener.getAdListFailed((String) msg.obj);
        }
      }
    };
  }

  void init(Context context) {
    if (this.deviceHelper == null) {
      this.deviceHelper = new DeviceHelper();
    }
  }

  /**
   * 每个请求都带的参数：应用 id、用户 id、广告类型
   */
  String getBaseUrl(Context context) {
    StringBuilder url = new StringBuilder();
    url.append("app_id=").append(Uri.encode(DevInit.appId));
    url.append("&user_id=").append(Uri.encode(DevInit.userId));
    url.append("&ad_type=").append(this.adType);
    url.append("&app_pkg=").append(context.getPackageName());
    return url.toString();
  }

  /**
   * {"code":0,"ads":[...]} -> List<HashMap>；code 不为 0 时抛出带 msg 的异常
   */
  static Object parseJson(String json) throws JSONException {
    JSONObject root = new JSONObject(json);
    if (root.optInt("code", -1) != 0) {
      throw new JSONException(root.optString("msg", json));
    }
    JSONArray ads = root.getJSONArray("ads");
    List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    for (int i = 0; i < ads.length(); i++) {
      JSONObject ad = ads.getJSONObject(i);
      HashMap<String, Object> item = new HashMap<String, Object>();
      Iterator<String> keys = ad.keys();
      while (keys.hasNext()) {
        String key = keys.next();
        Object value = ad.get(key);
        item.put(key, value instanceof JSONArray ? value.toString() : value);
      }
      list.add(item);
    }
    return list;
  }
}
