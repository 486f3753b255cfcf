/*
 * Main-thread handler that drives the main activity's home screen by message code. One code starts
 * a HomeRequestTask on a new thread, and another parses home JSON handed over in the launching
 * intent. Code 200 ends the pull-to-refresh state and fills the user figures, and code 100 ends it
 * and shows a network toast. After filling the figures it posts code 0 to itself half a second
 * later, which updates the figure views' positions and runs an automatic scroll notification.
 */
package com.daldarix.upsdk;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.daldarix.upsdk.net.image.HomeRequestTask;
import com.daldarix.upsdk.utils.cache.PrefUtils;
import com.daldarix.upsdk.utils.view.MagicScrollView;

import org.json.JSONException;
import org.json.JSONObject;

class MainHandler extends Handler {
    final UpsMainActivity activity;

    MainHandler(UpsMainActivity upsmainactivity)
    {
        activity = upsmainactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 3001: 
            // The task is given activity.responseHandler, so its reply goes to that handler rather
            // than to this one.
            HomeRequestTask hometask = new HomeRequestTask(activity, activity.responseHandler);
            (new Thread(hometask)).start();
            break;

        case 3000:
            // The JSON comes from the "home_json" intent extra and is kept on the activity; a
            // JSONException from handleResponse is caught and ignored.
            activity.homeJson = activity.getIntent().getStringExtra("home_json");
            try
            {
                activity.handleResponse(activity.homeJson);
            }
            catch(JSONException e)
            {
            }
            break;

        case 200:
            try
            {
                // The refresh header is reset before parsing, so the spinner stops even when the
                // body is not valid JSON.
                activity.pullScrollView.finishRefresh();
                activity.headerArrow.setVisibility(View.VISIBLE);
                activity.headerProgress.setVisibility(View.GONE);
                JSONObject resultObj = new JSONObject(message.obj.toString());
                int code = resultObj.optInt("code");
                // Only code 0 updates the figures; any other code leaves them as they were.
                if(code == 0)
                {
                    JSONObject dataObj = resultObj.optJSONObject("data");
                    JSONObject userObj = dataObj.optJSONObject("user");
                    activity.todayEarnView.setText(userObj.optString("today_earn"));
                    activity.balanceView.setText(userObj.optString("points"));
                    activity.totalPointsView.setValue(userObj.optDouble("total_points"));
                    activity.uicView.setText(userObj.optString("tid"));
                    PrefUtils.putString(activity, "tid", userObj.optString("tid"), -1L);
                    // The total-points view is registered with the scroll view, and message 0
                    // follows 500 ms later so layout has time to place the new text before
                    // positions are read.
                    activity.scrollView.addMagicView(activity.totalPointsView);
                    sendEmptyMessageDelayed(0, 500);
                }
            }
            catch(JSONException e)
            {
            }
            break;

        case 0:
            // The activity updates each figure view's stored height position before the scroll
            // view is asked for an automatic scroll pass.
            activity.updateLocHeight(activity.balanceView);
            activity.updateLocHeight(activity.todayEarnView);
            activity.updateLocHeight(activity.totalPointsView);
            activity.scrollView.notifyScroll(MagicScrollView.SCROLL_AUTO, 0);
            break;

        // The failure path resets the refresh header exactly like the success path, then shows the
        // network-check toast.
        case 100:
            activity.pullScrollView.finishRefresh();
            activity.headerArrow.setVisibility(View.VISIBLE);
            activity.headerProgress.setVisibility(View.GONE);
            Toast.makeText(activity, activity.getString(R.string.ups_net_check_network), Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
