/*
 * Parses the DRSdk response for a DrAdsLoader. It reads the array at deep.ads and turns each
 * element into a TaskInfo with type 1, collected in the repository's adsList. On success or
 * JSONException it then releases the latch and quits the looper.
 */
package com.daldarix.upsdk.tasks;

import com.sellevo.dr.http.DRCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DrAdsCallback implements DRCallback {
  final DrAdsLoader loader;

  DrAdsCallback(DrAdsLoader loader) {
    this.loader = loader;
  }

  public void callback(String result) {
    try {
      // The list is replaced before parsing. If a JSONException stops the loop partway, the items
      // added before it stay in adsList.
      loader.repository.adsList = new ArrayList();
      JSONObject resultObj = new JSONObject(result);
      JSONObject deepObj = resultObj.optJSONObject("deep");
      JSONArray orderArr = deepObj.optJSONArray("ads");
      int orderLen = orderArr.length();
      for (int i = 0; i < orderLen; i++) {
        JSONObject orderObj = orderArr.optJSONObject(i);
        TaskInfo item = new TaskInfo();
        item.setType(1);
        item.setTitle(orderObj.optString("title"));
        item.setCid(orderObj.optString("cid"));
        item.setAdId(orderObj.optString("adid"));
        item.setProcessName(orderObj.optString("process_name"));
        item.setRuntime(orderObj.optString("runtime"));
        item.setActiveNum(orderObj.optString("active_num"));
        item.setActiveTime(orderObj.optString("active_time"));
        item.setCurrNote(orderObj.optString("curr_note"));
        item.setUrl(orderObj.optString("url"));
        item.setAndroidUrl(orderObj.optString("android_url"));
        item.setIcon(orderObj.optString("icon"));
        item.setSize(orderObj.optString("psize"));
        item.setIntro(orderObj.optString("intro"));
        item.setSecondaryText(orderObj.optString("text2"));
        // The score string is parsed as an integer and stored as a double. For example, "150"
        // becomes 150.0, which toDianRuTasks later scales to 1.5.
        item.setScore(Integer.valueOf(orderObj.optString("score")));
        loader.repository.adsList.add(item);
      }
      loader.latch.countDown();
      loader.looper.quit();
    } catch (JSONException e) {
      // Releasing the latch on a parse error lets getAdsList return now, instead of waiting out
      // its 10 second limit.
      loader.latch.countDown();
      loader.looper.quit();
    }
  }
}
