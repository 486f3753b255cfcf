/*
 * Turns HTTP result messages into ProbeCallback calls on the handler's thread. Message 100 reports
 * an error. Message 200 parses the response body, and each response that parses ends with an
 * onDelay that sets the next poll time.
 */
package com.daldarix.upsdk.net.probe;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络操作回调
 */
class ProbeHandler extends Handler {
    final ProbeRequest request;

    ProbeHandler(ProbeRequest request) {
        this.request = request;
    }

    /**
     * {"code":0,
     * "data":{
     * "code" : 1,
     * "msg": "...",
     * "interval": 30
     * }}
     */
    private void parseResponse(String response) throws JSONException {
        // An empty body retries after 5 seconds.
        if (TextUtils.isEmpty(response)) {
            if (request.callback != null) {
                request.callback.onDelay(5000);
            }
            return;
        }
        JSONObject json = new JSONObject(response);
        int errCode = json.optInt("code");
        JSONObject dataObj = json.optJSONObject("data");
        // A result is reported only when outer code is 0, inner code is 1 and msg is non-empty.
        // Interval 30 gives onDelay(30000), and a missing or zero interval gives 5000. An outer
        // error or missing data waits 10000.
        if (errCode == 0 && dataObj != null) {
            int code = dataObj.optInt("code");
            if (code == 1) {
                String msg = dataObj.optString("msg");
                if (request.callback != null && !TextUtils.isEmpty(msg)) {
                    request.callback.onResult(msg, code);
                }
            }
            int interval = dataObj.optInt("interval");
            if (request.callback != null) {
                request.callback.onDelay(interval > 0 ? interval * 1000 : 5000);
            }
        } else {
            if (request.callback != null) {
                request.callback.onDelay(10000);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // This path calls onError only, with no delay callback.
            case 100:
                if (request.callback != null) {
                    request.callback.onError("网络不是很好，请检查网络！");
                }
                break;
            case 200:
                try {
                    // A JSONException is ignored, so no delay callback is made for that response.
                    parseResponse(msg.obj.toString());
                } catch (JSONException e) {
                }
                break;
            default:
                break;
        }
    }
}
