/*
 * Shows one daily task passed in as a serialized TaskRecord and, when its button is pressed,
 * starts the matching download or open action. For one platform, onCreate first hands an HTTP
 * request with a handler to the task executor; for the others it binds the name, steps and reward
 * text right away. For another platform it also loads app detail asynchronously. Once that detail
 * arrives, appDetail is set and the button goes through the offer wall manager instead of the
 * per-platform branches. The title gets a different trailing marker character for each platform.
 */
package com.daldarix.upsdk.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.garmelin.android.DOW;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.model.CountInfo;
import com.daldarix.upsdk.model.ItemInfo;
import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.net.NetWorkImageView;
import com.daldarix.upsdk.net.http.HttpTask;
import com.daldarix.upsdk.rice.os.download.AppDetailDataInterface;
import com.daldarix.upsdk.rice.os.download.AppDetailObject;
import com.daldarix.upsdk.rice.os.download.AppSummaryObject;
import com.daldarix.upsdk.rice.os.download.DiyOfferWallManager;
import com.daldarix.upsdk.tasks.AdPlatform;
import com.daldarix.upsdk.tasks.TaskInfo;
import com.daldarix.upsdk.tasks.TaskRecord;
import com.daldarix.upsdk.utils.ActivityStyler;
import com.daldarix.upsdk.utils.device.StringUtils;
import com.valnerel.AdType;
import com.valnerel.DevInit;
import com.valnerel.OnAddPointsListener;
import com.sellevo.dr.sdk.DRSdk;
import com.sellevo.dr.util.DRParams;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.HashMap;

public class UpsDayTaskActivity extends Activity implements View.OnClickListener, AppDetailDataInterface, OnAddPointsListener {

    private TextView nameView;
    private TextView stepsView;
    private TextView pointView;
    private NetWorkImageView icon;
    /**
     * Stays null when the intent carries no TaskRecord, while the view bindings and button actions
     * expect one to be present.
     */
    TaskRecord taskObject;

    private AppDetailObject appDetail;
    private AppSummaryObject appSummary;
    /**
     * Shows up to two decimals and drops trailing zeros: 1.5 shows as 1.5, 2.0 as 2, and 0.125 as
     * 0.12 under the default half-even rounding.
     */
    private DecimalFormat pointFormat = new DecimalFormat("#.##");

    /**
     * Each text is an HTML fragment rendered with Html.fromHtml: the app name is bold, and the
     * steps and reward are colored. It is package-private, so other classes in the package can
     * call it once the data is ready.
     */
    final void bindTaskViews() {
        String taskName = "“" + StringUtils.wrapInStrong(taskObject.getAppName()) + "”今日的签到任务是";
        nameView.setText(Html.fromHtml(taskName));

        stepsView.setText(Html.fromHtml(StringUtils.wrapInFontColor(taskObject.getExtra(), "#E75735")));

        // For example, a reward of 0.5 yields '+0.5' followed by the currency unit in the
        // highlight color.
        String point = "完成当前任务" + StringUtils.wrapInFontColor("+" + pointFormat.format(taskObject.getReward()) + "元", "#E75735");
        pointView.setText(Html.fromHtml(point));

        icon.loadImage(taskObject.getIconUrl());

    }

    /**
     * Only failures are shown to the user; success stays silent.
     */
    @Override
    public void addPointsFailed(String errorMessage) {
        Toast.makeText(this, "抱歉，积分获取失败，请稍后再试！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addPointsSucceeded(String adName, String step, int points) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ups_tv_head_back) {
            this.finish();
        } else if (v.getId() == R.id.tv_day_task_openapp) {
            // Loaded app detail takes precedence over every platform branch below.
            if (appDetail != null) {
                DiyOfferWallManager.getInstance(this).openOrDownloadApp(this, appDetail);
            } else {
                if (taskObject.getPlatform() == AdPlatform.DIANJOY) {
                    ItemInfo adInfo = taskObject.getAdInfo();
                    // Task types 0, 1 and 2 map to the three list ad types in that order; any
                    // other value does nothing.
                    switch (adInfo.getTaskType()) {
                        case 0:
                            DevInit.download(this, adInfo.getTaskId(), AdType.ADSIGNTASKLIST, this);
                            break;
                        case 1:
                            DevInit.download(this, adInfo.getTaskId(), AdType.ADTIMETASKLIST, this);
                            break;
                        case 2:
                            DevInit.download(this, adInfo.getTaskId(), AdType.ADINSTALLTASKLIST, this);
                            break;

                        default:
                            break;
                    }
                } else if (taskObject.getPlatform() == AdPlatform.DOW) {

                    CountInfo adStats = taskObject.getAdStats();
                    DOW.getInstance(this).download(this, adStats.getValue(), taskObject.getPackageName());
                } else if (taskObject.getPlatform() == AdPlatform.DOW) {
                    CountInfo adStats = taskObject.getAdStats();
                    DOW.getInstance(this).download(this, adStats.getValue(), taskObject.getPackageName());
                } else if (taskObject.getPlatform() == AdPlatform.DIANRU) {
                    // Copies the download config fields into a parameter map under fixed keys,
                    // with type set to 1.
                    TaskInfo taskInfo = taskObject.getDownloadConfig();
                    DRParams params = new DRParams();
                    params.put("type", 1);
                    params.put("title", taskInfo.getTitle());
                    params.put("cid", taskInfo.getCid());
                    params.put("adid", taskInfo.getAdId());
                    params.put("process_name", taskInfo.getProcessName());
                    params.put("runtime", taskInfo.getRuntime());
                    params.put("active_num", taskInfo.getActiveNum());
                    params.put("active_time", taskInfo.getActiveTime());
                    params.put("cur_note", taskInfo.getCurrNote());
                    params.put("url", taskInfo.getUrl());
                    DRSdk.onAdJumped(params, this);
                } else {
                    // Reached for any platform that has no branch here.
                    Toast.makeText(this, "没有找到下载链接，请退出重试！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ups_activity_day_task);
        ActivityStyler.applyTitleColor(this, R.color.ups_title);
        TextView titleView = (TextView) findViewById(R.id.ups_tv_head_title);
        titleView.setText("任务详情");
        findViewById(R.id.ups_tv_head_back).setOnClickListener(this);
        icon = (NetWorkImageView) findViewById(R.id.niv_day_task_icon);
        nameView = (TextView) findViewById(R.id.tv_day_task_name);
        stepsView = (TextView) findViewById(R.id.tv_day_task_steps);
        pointView = (TextView) findViewById(R.id.tv_day_task_point);
        findViewById(R.id.tv_day_task_openapp).setOnClickListener(this);
        Serializable serialTask = getIntent().getSerializableExtra("task_object");
        // A missing or wrongly typed extra leaves the screen unbound and the button without a
        // task.
        if (serialTask != null && serialTask instanceof TaskRecord) {
            taskObject = (TaskRecord) serialTask;
            // This platform binds only after the HTTP request, whose handler is given this
            // activity.
            if (taskObject.getPlatform() == AdPlatform.DIANRU) {
                String url = taskObject.getDownloadConfig().getAndroidUrl();
                HashMap<String, String> params = new HashMap<>();
                HttpTask task = new HttpTask(this, url, params, new DayTaskHandler(this));
                TaskExecutor.getInstance(this).execute(task);
            } else {
                bindTaskViews();
            }
            if (taskObject.getPlatform() == AdPlatform.YOUMI) {
                appSummary = taskObject.getSummary();
                // Replaces the title set above with the resource title plus a marker character
                // that depends on the platform.
                titleView.setText(getString(R.string.ups_title_task_detail) + "\u25B3");
                DiyOfferWallManager.getInstance(this).loadAppDetailData(appSummary, this);
            } else if (taskObject.getPlatform() == AdPlatform.DIANJOY) {
                titleView.setText(getString(R.string.ups_title_task_detail) + "\u25CB");
            } else if (taskObject.getPlatform() == AdPlatform.DOW) {
                titleView.setText(getString(R.string.ups_title_task_detail) + "\u25C7");
            } else {
                titleView.setText(getString(R.string.ups_title_task_detail) + "\u263C");
            }
        }
    }

    /**
     * Failures leave appDetail null, so the button keeps using the per-platform branches.
     */
    public void onLoadAppDetailDataFailed() {
    }

    public void onLoadAppDetailDataFailedWithErrorCode(int errorCode) {
    }

    /**
     * A null detail is ignored, so an earlier value is kept; with none, the button falls back to
     * the platform branches.
     */
    public void onLoadAppDetailDataSuccess(Context context, AppDetailObject appDetail) {
        if (appDetail != null) {
            this.appDetail = appDetail;
        }
    }

}
