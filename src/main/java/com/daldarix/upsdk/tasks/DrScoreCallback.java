/*
 * Parses the DRSdk response for a DrScoreLoader. It reads the array at table.score and turns each
 * element into a TaskInfo with type 1 in the repository's scoreList. On success or JSONException
 * it releases the latch and quits the looper.
 */
package com.daldarix.upsdk.tasks;

import com.sellevo.dr.http.DRCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DrScoreCallback implements DRCallback {
  final DrScoreLoader loader;

  DrScoreCallback(DrScoreLoader loader) {
    this.loader = loader;
  }

  public void callback(String result) {
    try {
      // scoreList is reset first, so each call starts from an empty list. Elements parsed before a
      // JSONException remain in it.
      loader.repository.scoreList = new ArrayList();
      JSONObject resultObj = new JSONObject(result);
      JSONObject tableObj = resultObj.optJSONObject("table");
      JSONArray orderArr = tableObj.optJSONArray("score");
      int orderLen = orderArr.length();
      for (int i = 0; i < orderLen; i++) {
        JSONObject orderObj = orderArr.optJSONObject(i);
        TaskInfo task = new TaskInfo();
        task.setType(1);
        task.setTitle(orderObj.optString("title"));
        task.setCid(orderObj.optString("cid"));
        task.setAdId(orderObj.optString("adid"));
        task.setProcessName(orderObj.optString("process_name"));
        task.setRuntime(orderObj.optString("runtime"));
        task.setActiveNum(orderObj.optString("active_num"));
        task.setActiveTime(orderObj.optString("active_time"));
        task.setCurrNote(orderObj.optString("curr_note"));
        task.setUrl(orderObj.optString("url"));
        task.setAndroidUrl(orderObj.optString("android_url"));
        task.setIcon(orderObj.optString("icon"));
        task.setSize(orderObj.optString("psize"));
        task.setIntro(orderObj.optString("intro"));
        task.setSecondaryText(orderObj.optString("text2"));
        // Integer.valueOf parses the score string, so "80" is stored as 80.0.
        task.setScore(Integer.valueOf(orderObj.optString("score")));
        loader.repository.scoreList.add(task);
      }
      loader.latch.countDown();
      loader.looper.quit();
    } catch (JSONException e) {
      // The latch is still released on malformed JSON, so getScoreList does not wait the full 10
      // seconds.
      loader.latch.countDown();
      loader.looper.quit();
    }
  }
}
