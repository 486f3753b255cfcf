/*
 * Parses a JSON step list that arrives as message code 200 into reward steps on the task detail
 * screen's record, then rebinds that screen's views. Each step's note becomes a label and its
 * score, scaled by 0.01, becomes an amount.
 */
package com.daldarix.upsdk.ui;

import android.os.Handler;
import android.os.Message;

import com.daldarix.upsdk.tasks.ScoreRecord;
import com.daldarix.upsdk.utils.ActivityStyler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点入任务步骤提示
 *
 */
class TaskStepsHandler extends Handler {

    final UpsTaskDetailActivity activity;

    TaskStepsHandler(UpsTaskDetailActivity upsTaskDetailActivity) {
        activity = upsTaskDetailActivity;
    }

    private void parseStepsJson(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        JSONArray steps = jsonObject.optJSONArray("step");
        // A missing current gives 0, so the first step sets the reward; an index outside the array
        // leaves the reward unchanged.
        int current = jsonObject.optInt("current");
        int length = steps == null ? 0 : steps.length();
        ArrayList scoreSteps = new ArrayList();
        for (int j = 0; j < length; j++) {
            JSONObject stepJson = steps.optJSONObject(j);
            ScoreRecord score = new ScoreRecord();
            score.setLabel(stepJson.optString("note"));
            // Example: a score of 150 becomes 1.5 before rounding to cents.
            double amount = stepJson.optDouble("score") * 0.01d;
            score.setAmount(ActivityStyler.roundToCents(amount));
            if (j == current) {
                activity.taskInfo.setReward(ActivityStyler.roundToCents(amount));
            }
            scoreSteps.add(score);
        }
        activity.taskInfo.setTags(scoreSteps);
        activity.bindTaskViews();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                try {
                    // Any JSON error is swallowed, leaving the record's tags and reward unchanged
                    // and the views not rebound.
                    parseStepsJson(msg.obj.toString());
                } catch (JSONException e) {

                }
                break;

            default:
                break;
        }
    }
}
