/*
 * Fetches one ad source's task list on request and reports it to a Handler as a Message. Each send
 * method picks a list by taskKind (101 or 102), converts it with TaskConverter and posts it under
 * its own code, 4001 to 4004. When nothing comes back it posts the empty message 4000.
 * fetchTaskList posts web tasks under 5000. All methods are synchronized on the singleton and
 * block while loading, so calls run one at a time.
 */
package com.daldarix.upsdk.tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.daldarix.upsdk.net.http.HttpClient;
import com.daldarix.upsdk.rice.os.download.AppSummaryObjectList;
import com.daldarix.upsdk.utils.device.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskDispatcher {
    private static Context appContext;
    private static TaskDispatcher instance;

    private TaskDispatcher() {
    }

    public static synchronized TaskDispatcher getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            instance = new TaskDispatcher();
        }

        return instance;
    }

    /**
     * Any taskKind other than 101 or 102 skips loading and keeps the empty list, so 4000 is
     * posted.
     */
    public synchronized void sendYoumiTasks(int taskKind, Handler handler) {
        ArrayList tempList = new ArrayList();
        AppSummaryObjectList summaryList;
        if (taskKind == 101) {
            summaryList = AppTaskLoader.getInstance(appContext).fetchAppSummaries();
            tempList = TaskConverter.toYoumiTasks(false, summaryList);
        } else if (taskKind == 102) {
            summaryList = AppTaskLoader.getInstance(appContext).fetchOfferWallAds();
            tempList = TaskConverter.toYoumiTasks(true, summaryList);
        }

        if (tempList != null && !tempList.isEmpty()) {
            Message msg = new Message();
            msg.what = 4001;
            msg.obj = tempList;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(4000);
        }

    }

    /**
     * obj stays null when the response is empty, unparsable or carries a non-zero code; a missing
     * "code" reads as 0 and counts as success. For example,
     * {"code":0,"data":[{"title":"A","price":1.5}]} yields one WebTask titled A with price 1.5 and
     * empty strings elsewhere, and 5000 is posted.
     */
    public synchronized void fetchTaskList(Handler handler) {
        ArrayList list = null;
        String jsonStr = HttpClient.httpGet("http://api.app.example/ad/tasklist");
        ArrayList resultList = new ArrayList();
        if (!StringUtils.isEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                int code = json.optInt("code");
                if (code == 0) {
                    JSONArray dataArray = json.optJSONArray("data");
                    int dataLen = dataArray.length();

                    for (int i = 0; i < dataLen; ++i) {
                        JSONObject o = dataArray.optJSONObject(i);
                        WebTask task = new WebTask();
                        task.setTitle(o.optString("title"));
                        task.setDescription(o.optString("desc"));
                        task.setIconUrl(o.optString("icon"));
                        // optDouble turns a missing or non-numeric price into NaN.
                        task.setPrice(o.optDouble("price"));
                        task.setUrl(o.optString("url"));
                        resultList.add(task);
                    }
                } else {
                    resultList = null;
                }

                list = resultList;
            } catch (JSONException e) {
            }
        }

        Message msg = new Message();
        msg.what = 5000;
        msg.obj = list;
        handler.sendMessage(msg);
    }

    /**
     * Follows the same flow as sendYoumiTasks, but the AppSummaryLoader calls can block for up to
     * ten seconds while the whole dispatcher stays locked.
     */
    public synchronized void sendDianjoyTasks(int taskKind, Handler handler) {
        ArrayList tempList = new ArrayList();
        List statsList;
        if (taskKind == 101) {
            statsList = AppSummaryLoader.getInstance(appContext).loadAppList();
            tempList = TaskConverter.toDianjoyTasks(false, statsList);
        } else if (taskKind == 102) {
            statsList = AppSummaryLoader.getInstance(appContext).loadOtherList();
            tempList = TaskConverter.toDianjoyTasks(true, statsList);
        }

        if (tempList != null && !tempList.isEmpty()) {
            Message msg = new Message();
            msg.what = 4002;
            msg.obj = tempList;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(4000);
        }

    }

    /**
     * domobList starts empty, so an unknown taskKind converts an empty list. In that case 4000 is
     * posted unless the converter returns entries.
     */
    public synchronized void sendDowTasks(int taskKind, Handler handler) {
        List domobList = new ArrayList();
        if (taskKind == 101) {
            domobList = DowTaskRepository.getInstance(appContext).getNormalList();
        } else if (taskKind == 102) {
            domobList = DowTaskRepository.getInstance(appContext).getReopenList();
        }

        ArrayList tempList = TaskConverter.parseDomobTasks(appContext, domobList);
        if (tempList != null && !tempList.isEmpty()) {
            Message msg = new Message();
            msg.what = 4003;
            msg.obj = tempList;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(4000);
        }

    }

    /**
     * The score list for 101 and the ads list for 102 both go through toDianRuTasks. Only that
     * result decides between posting 4004 and 4000.
     */
    public synchronized void sendDianRuTasks(int taskKind, Handler handler) {
        ArrayList tempList = new ArrayList();
        if (taskKind == 101) {
            tempList = TaskRepository.getInstance(appContext).getScoreList();
        } else if (taskKind == 102) {
            tempList = TaskRepository.getInstance(appContext).getAdsList();
        }

        tempList = TaskConverter.toDianRuTasks(tempList);
        if (tempList != null && !tempList.isEmpty()) {
            Message msg = new Message();
            msg.what = 4004;
            msg.obj = tempList;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(4000);
        }

    }
}
