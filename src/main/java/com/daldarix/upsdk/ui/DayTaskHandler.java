package com.daldarix.upsdk.ui;

import android.os.Handler;
import android.os.Message;

import com.daldarix.upsdk.utils.ActivityStyler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点入签到任务的当前步骤
 *
 */
class DayTaskHandler extends Handler {

    final UpsDayTaskActivity activity;

    DayTaskHandler(UpsDayTaskActivity upsDayTaskActivity) {
        activity = upsDayTaskActivity;
    }

    private void parseStepsJson(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        JSONArray steps = jsonObject.optJSONArray("step");
        int current = jsonObject.optInt("current");
        JSONObject stepJson = steps.optJSONObject(current);
        if (stepJson != null) {
            activity.taskObject.setExtra(stepJson.optString("note"));
            activity.taskObject.setReward(ActivityStyler.roundToCents(stepJson.optDouble("score") * 0.01d));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 200) {
            try {
                parseStepsJson(msg.obj.toString());
            } catch (JSONException e) {
            }
        }
        activity.bindTaskViews();
    }
}
