/*
 * Shows the detail screen for a reward task passed in the launch intent and starts its download or
 * opening through the ad platform the task names. onCreate shows a loading dialog, finds the views
 * and calls loadTaskByType, which takes a different data path for each platform. Each path ends in
 * bindTaskViews, which fills the views and dismisses the dialog. YOUMI arrives through
 * onLoadAppDetailDataSuccess and refreshHandler, DIANRU through an HTTP task and TaskStepsHandler,
 * and DIANJOY binds at once. taskInfo is shared with TaskStepsHandler, which rewrites its tags and
 * reward. Download callbacks from the platforms redraw the DownloadProgress button with state,
 * text and a radius.
 */
package com.daldarix.upsdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.garmelin.android.DOW;
import cn.garmelin.android.download.DownloadListenerHub;
import cn.garmelin.android.listener.DownloadListener;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.adapter.TaskStepAdapter;
import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.net.NetWorkImageView;
import com.daldarix.upsdk.net.http.HttpTask;
import com.daldarix.upsdk.rice.os.download.AppDetailDataInterface;
import com.daldarix.upsdk.rice.os.download.AppDetailObject;
import com.daldarix.upsdk.rice.os.download.AppSummaryObject;
import com.daldarix.upsdk.rice.os.download.DiyAppNotify;
import com.daldarix.upsdk.rice.os.download.DiyOfferWallManager;
import com.daldarix.upsdk.tasks.AdPlatform;
import com.daldarix.upsdk.tasks.ScoreRecord;
import com.daldarix.upsdk.tasks.TaskInfo;
import com.daldarix.upsdk.tasks.TaskRecord;
import com.daldarix.upsdk.utils.ActivityStyler;
import com.daldarix.upsdk.utils.cache.PrefUtils;
import com.daldarix.upsdk.utils.view.DialogFactory;
import com.daldarix.upsdk.utils.view.DownloadProgress;
import com.daldarix.upsdk.utils.view.NoScrollListView;
import com.daldarix.upsdk.utils.view.TaskStepsDialog;
import com.valnerel.AdType;
import com.valnerel.DevInit;
import com.sellevo.dr.sdk.DRSdk;
import com.sellevo.dr.util.DRParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 任务详情界面
 *
 */
public class UpsTaskDetailActivity extends Activity implements View.OnClickListener, DownloadListener, AppDetailDataInterface, DiyAppNotify {

    /**
     * Created only in the YOUMI branch, before the detail request, so onLoadAppDetailDataSuccess
     * can post to it; it is bound to the main looper because it is created during onCreate.
     */
    private TaskDetailHandler refreshHandler;
    /**
     * Set true by bindTaskViews when the package is found and never set back to false, so later
     * rebinds keep the open label.
     */
    private boolean installed = false;
    /**
     * Stays null when the intent lacks a TaskRecord under task_object; views are then never found
     * and no loading starts.
     */
    TaskRecord taskInfo;
    private TaskDetailDownloadHelper downloadStarter;
    private TextView titleView;
    private NetWorkImageView iconImage;
    private TextView pkgNameView;
    private TextView pkgSizeView;
    private TextView stepsView;
    private TextView pointsView;
    private DownloadProgress downloadProgress;
    private NoScrollListView stepsListView;
    /**
     * Non-null only after a YOUMI detail load succeeds. onClick tries it before any platform
     * branch, and download progress is matched against its ad id.
     */
    private AppDetailObject appDetail;
    private AppSummaryObject appSummary;
    /**
     * Read, never written, by this class: parseDetailTasks needs tasks and description, and the
     * DOW click needs id as an Integer and pack_name.
     */
    Map detailData;
    NetWorkImageView adsImage;
    ScrollView scrollView;
    private Dialog loadingDialog;
    /**
     * The ad banner opens the browser only when this is non-null.
     */
    String adsTitle;
    String adsUrl;

    public UpsTaskDetailActivity() {
        downloadStarter = new TaskDetailDownloadHelper(this);
    }

    /**
     * The title gets a different symbol per platform, so the screen shows which source the task
     * came from; a platform outside these four starts no load.
     */
    private void loadTaskByType() {
        if (taskInfo.getPlatform() == AdPlatform.YOUMI) {
            appSummary = taskInfo.getSummary();
            // The handler must exist before the request, because the success callback posts
            // message 1 to it.
            refreshHandler = new TaskDetailHandler(this);
            DiyOfferWallManager.getInstance(this).loadAppDetailData(appSummary, this);
            DiyOfferWallManager.getInstance(this).registerListener(this);
            titleView.setText(this.getString(R.string.ups_title_task_detail) + "△");
        } else if (taskInfo.getPlatform() == AdPlatform.DOW) {
            titleView.setText(this.getString(R.string.ups_title_task_detail) + "◇");
            // The ad id for the DOW detail request comes from the record's ad stats value.
            final int adId = taskInfo.getAdStats().getValue();
            DOW.getInstance(this).getAdDetail(this, adId, new TaskDetailDataListener(this));
            DOW.getInstance(this).registerDownLoadListener(this);
        } else if (taskInfo.getPlatform() == AdPlatform.DIANJOY) {
            titleView.setText(this.getString(R.string.ups_title_task_detail) + "○");
            // DIANJOY has no extra request; the record is shown as it arrived.
            bindTaskViews();
        } else if (taskInfo.getPlatform() == AdPlatform.DIANRU) {
            titleView.setText(this.getString(R.string.ups_title_task_detail) + "☼");
            String url = taskInfo.getDownloadConfig().getAndroidUrl();
            HashMap param = new HashMap();
            // The DIANRU step list comes from the download config's Android URL with an empty
            // parameter map; TaskStepsHandler parses the reply, sets tags and reward, and rebinds.
            HttpTask task = new HttpTask(this, url, param, new TaskStepsHandler(this));
            TaskExecutor.getInstance(this).execute(task);
        }
    }

    private boolean isPackageInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean found = false;
        // The flag also lists packages removed with their data kept, so such a package counts as
        // installed.
        List installedPackages = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        // Linear scan that stops at the first exact package-name match; false if none matches.
        for (Object appInfo : installedPackages) {
            PackageInfo packageInfo = (PackageInfo) appInfo;
            if (packageName.equals(packageInfo.packageName)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Does nothing when detailData is null. Any failure while reading tasks leaves the previous
     * tags, but the description is still set and the views rebound.
     */
    final void parseDetailTasks() {
        if (detailData != null) {
            try {
                JSONArray jsonArray = new JSONArray(detailData.get("tasks").toString());
                int length = jsonArray.length();
                ArrayList list = new ArrayList();
                // The wall ratio preference is stored as a string and defaults to 1.0, leaving
                // amounts unscaled.
                double currentRatio = Double.valueOf(PrefUtils.getPref(this, "ups_wallratio_domob", "1.0"));
                for (int i = 0; i < length; i++) {
                    JSONObject task = jsonArray.optJSONObject(i);
                    ScoreRecord score = new ScoreRecord();
                    String desc = task.optString("desc");
                    score.setLabel(desc);
                    double number = task.optDouble("number");
                    // Example: a task number of 2 with a ratio of 0.5 gives an amount of 1.0.
                    score.setAmount(ActivityStyler.roundToCents(number * currentRatio));
                    list.add(score);
                }
                taskInfo.setTags(list);
            } catch (Exception ignored) {
            }
            // Outside the try, so a missing description key is not caught here.
            taskInfo.setIntro(detailData.get("description").toString());
            bindTaskViews();
        }
    }

    /**
     * May run several times, once per data path that finishes, so it rebuilds the adapter and
     * re-checks installation each time.
     */
    final void bindTaskViews() {
        iconImage.loadImage(taskInfo.getIconUrl());
        pkgNameView.setText(taskInfo.getAppName());
        pkgSizeView.setText(taskInfo.getAppSize());
        stepsView.setText(Html.fromHtml(taskInfo.getExtra()));
        // The reward is shown with a yen sign wrapped in two small tags, so the sign renders
        // smaller than the number.
        String cashNumber = "<small><small>￥</small></small>" + ActivityStyler.roundToCents(taskInfo.getReward());
        pointsView.setText(Html.fromHtml(cashNumber));
        ArrayList tags = taskInfo.getTags();
        stepsListView.setAdapter(new TaskStepAdapter(tags, this));
        // This is the only place the loading dialog from onCreate is dismissed.
        loadingDialog.dismiss();
        // Posted rather than run directly, so the scroll task runs after the views set above have
        // been updated.
        scrollView.post(new TaskDetailScrollTask(this));
        if (isPackageInstalled(taskInfo.getPackageName()))
            installed = true;
        // The button label depends on the sticky installed flag: open to try if installed,
        // download and install otherwise.
        downloadProgress.setCurrentText(installed ? "打开体验" : "下载安装");
    }

    /**
     * Must run after setContentView; it registers this activity as click handler for the points
     * text, download button, ad banner and step info text.
     */
    private void findViews() {
        adsImage = (NetWorkImageView) findViewById(R.id.ups_nwiv_td_ads);
        iconImage = (NetWorkImageView) findViewById(R.id.ups_iv_td_icon);
        pkgNameView = (TextView) findViewById(R.id.ups_tv_td_pkgname);
        pkgSizeView = (TextView) findViewById(R.id.ups_tv_td_pkgsize);
        stepsView = (TextView) findViewById(R.id.ups_tv_td_steps);
        pointsView = (TextView) findViewById(R.id.ups_tv_td_points);
        pointsView.setOnClickListener(this);
        stepsListView = (NoScrollListView) findViewById(R.id.nslv_task_detail_steps_extra);
        downloadProgress = (DownloadProgress) findViewById(R.id.dp_task_detail_download);
        downloadProgress.setOnClickListener(this);
        findViewById(R.id.ups_nwiv_td_ads).setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.ups_sv_task_detail);
        findViewById(R.id.ups_tv_task_stepinfos).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The banner click opens the in-app browser with the stored title and url as extras.
        if (v.getId() == R.id.ups_nwiv_td_ads && adsTitle != null) {
            Intent intent = new Intent(this, UpsBrowserActivity.class);
            intent.putExtra("title", adsTitle);
            intent.putExtra("url", adsUrl);
            startActivity(intent);
        } else if (v.getId() == R.id.ups_tv_task_stepinfos) {
            // The steps dialog is styled per platform by passing the record's platform.
            TaskStepsDialog dlg = new TaskStepsDialog(this, R.style.ups_task_dialog, taskInfo.getPlatform());
            dlg.show();
        } else if (v.getId() == R.id.dp_task_detail_download
                || v.getId() == R.id.ups_tv_td_points) {
            // Download and points clicks share one path: YOUMI detail first, then the record's
            // platform. DOW also needs detailData, and otherwise a toast says a link is still
            // being looked for.
            if (appDetail != null) {
                DiyOfferWallManager.getInstance(this).openOrDownloadApp(this, appDetail);
            } else if (taskInfo.getPlatform() == AdPlatform.DIANJOY) {
                DevInit.download(this, taskInfo.getAppName(), AdType.ADLIST, new TaskDetailPointsListener(this));
            } else if (taskInfo.getPlatform() == AdPlatform.DOW && detailData != null) {
                // Unboxing cast, so detailData's id must hold an Integer.
                int wallId = (Integer) detailData.get("id");
                DOW.getInstance(this).download(this, wallId, detailData.get("pack_name").toString());
            } else if (taskInfo.getPlatform() == AdPlatform.DIANRU) {
                TaskInfo drInfo = taskInfo.getDownloadConfig();
                DRParams params = new DRParams();
                // DIANRU jumps pass type 1 plus the download config's fields under the keys the
                // DRSdk call reads.
                params.put("type", 1);
                params.put("title", drInfo.getTitle());
                params.put("cid", drInfo.getCid());
                params.put("adid", drInfo.getAdId());
                params.put("process_name", drInfo.getProcessName());
                params.put("runtime", drInfo.getRuntime());
                params.put("active_num", drInfo.getActiveNum());
                params.put("active_time", drInfo.getActiveTime());
                params.put("cur_note", drInfo.getCurrNote());
                params.put("url", drInfo.getUrl());
                DRSdk.onAdJumped(params, this);
            } else {
                Toast.makeText(this, "正在为您寻找下载链接！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ups_activity_task_detail);

        ActivityStyler.applyTitleBar(this, R.color.ups_title);
        loadingDialog = DialogFactory.createLoadingDialog(this, this.getString(R.string.ups_net_request_data));
        // Shown before any data exists; it stays up until bindTaskViews runs.
        loadingDialog.show();
        titleView = (TextView) findViewById(R.id.ups_tv_head_title);
        titleView.setText(this.getString(R.string.ups_title_task_detail));
        findViewById(R.id.ups_tv_head_back).setOnClickListener(new TaskDetailCloseListener(this));
        Intent intent = getIntent();
        Object taskObject = intent.getSerializableExtra("task_object");
        // instanceof also rejects null, so only a real TaskRecord proceeds.
        if (taskObject != null && taskObject instanceof TaskRecord) {
            taskInfo = (TaskRecord) taskObject;
            findViews();
            loadTaskByType();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from both listener registries so no download or detail callback reaches a
        // destroyed screen.
        DiyOfferWallManager.getInstance(this).removeListener(this);
        DownloadListenerHub.getInstance().removeListener(this);
    }

    @Override
    public void onDownloadFailed(int id) {
        // Null checks cover the case where the intent held no task and views were never looked up.
        if (downloadProgress != null) {
            downloadProgress.setState(DownloadProgress.STATE_NORMAL);
            downloadProgress.setCurrentText("下载失败,请稍候重试!");
        }
    }

    @Override
    public void onDownloadFailed(int id, String addr) {
    }

    @Override
    public void onDownloadProgressUpdate(int id, long currentSize, long totalSize, int rate, long elapseTime) {
        // Only YOUMI downloads report here; without appDetail the update is dropped, as are
        // updates for other ad ids.
        if (appDetail == null) {
            return;
        }
        if (id == appDetail.getAdId()) {
            downloadProgress.setState(DownloadProgress.STATE_DOWNLOADING);
            downloadProgress.setProgressText("正在下载，", rate);
            // rate is a percentage; the radius grows to half the button height, e.g. rate 50 at
            // height 80 gives 20.
            downloadProgress.setButtonRadius((float) rate / 100 * (float) downloadProgress.getHeight() / 2);
            // postInvalidate lets the redraw be requested from a thread other than the UI thread.
            downloadProgress.postInvalidate();
        }
    }

    @Override
    public void onDownloadStart(int id) {
        if (downloadProgress != null) {
            downloadProgress.setState(DownloadProgress.STATE_NORMAL);
            downloadProgress.setCurrentText("即将开始下载......");
        }
    }

    @Override
    public void onDownloadSuccess(int id) {
        if (downloadProgress != null) {
            downloadProgress.setState(DownloadProgress.STATE_NORMAL);
            downloadProgress.setCurrentText("下载成功,请安装!");
        }
    }

    @Override
    public void onInstallSuccess(int id) {
        if (downloadProgress != null) {
            downloadProgress.setState(DownloadProgress.STATE_NORMAL);
            downloadProgress.setCurrentText("已安装成功,打开");
        }
    }

    @Override
    public void onLoadAppDetailDataFailed() {
    }

    @Override
    public void onLoadAppDetailDataFailedWithErrorCode(int errorCode) {
    }

    @Override
    public void onLoadAppDetailDataSuccess(Context context, AppDetailObject app) {
        // A null result keeps any earlier appDetail, but the views are still refreshed.
        if (app != null) {
            appDetail = app;
        }
        // Rebinding goes through the handler so the view update runs on the main looper.
        refreshHandler.sendEmptyMessage(1);
    }

    @Override
    public void onProgressChange(int id, long currentSize, long totalSize) {
        if (downloadProgress != null) {
            downloadProgress.setState(DownloadProgress.STATE_DOWNLOADING);
            // Percentage is computed in float, e.g. 25 of 100 bytes gives 25.
            downloadProgress.setProgressText("正在下载，", (float) 100 * currentSize / (float) totalSize);
            downloadProgress.setButtonRadius((float) 100 * currentSize / (float) totalSize * (float) downloadProgress.getHeight() / 2);
            downloadProgress.postInvalidate();
        }
    }
}
