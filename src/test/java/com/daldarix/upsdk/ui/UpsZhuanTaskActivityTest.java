package com.daldarix.upsdk.ui;

import static com.daldarix.upsdk.HomeScreens.awaitIdle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.adapter.TaskAdapter;
import com.daldarix.upsdk.rice.os.download.DiyOfferWallManagerTest;
import com.daldarix.upsdk.tasks.AdPlatform;
import com.daldarix.upsdk.tasks.ScoreRecord;
import com.daldarix.upsdk.tasks.TaskRecord;
import com.daldarix.upsdk.tasks.UPSTaskService;
import com.daldarix.upsdk.tasks.WebTask;
import com.daldarix.upsdk.ui.fragment.TaskListFragment;
import com.daldarix.upsdk.utils.ActivityStyler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;


import standin.DianRuBackend;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UpsZhuanTaskActivityTest {

    private Application app;

    @Before
    public void setUp() {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityStyler.load(app);
        // 主界面启动时先启动任务服务，初始化各平台SDK
        Robolectric.buildService(UPSTaskService.class).create().startCommand(0, 1);
    }

    private UpsZhuanTaskActivity openEarn() {
        Intent intent = new Intent(app, UpsZhuanTaskActivity.class).putExtra("title", "赚积分");
        return Robolectric.buildActivity(UpsZhuanTaskActivity.class, intent).setup().get();
    }

    private static ListView list(UpsZhuanTaskActivity earn, int tab) {
        TaskListFragment fragment = (TaskListFragment) earn.fragments.get(tab);
        awaitIdle("tab " + tab + " to be shown", () -> fragment.getView() != null);
        return (ListView) fragment.getView().findViewById(R.id.task_list);
    }

    /** The position of the first row of the platform (-1 for a web task), once it is listed. */
    private static int awaitRow(ListView list, AdPlatform platform) {
        int[] found = {-1};
        awaitIdle(platform + " tasks", () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object task = list.getAdapter().getItem(i);
                boolean match = platform == null ? task instanceof WebTask
                        : task instanceof TaskRecord && ((TaskRecord) task).getPlatform() == platform;
                if (match) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static String rowName(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_task_appname)).getText().toString();
    }

    private static Intent click(UpsZhuanTaskActivity earn, ListView list, int position) {
        list.performItemClick(null, position, position);
        return shadowOf(earn).getNextStartedActivity();
    }

    @Test
    public void earnScreenListsTasksInTwoTabs() {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        UpsZhuanTaskActivity earn = openEarn();
        assertEquals("赚积分", ((TextView) earn.findViewById(R.id.ups_tv_head_title)).getText().toString());
        assertEquals(2, earn.viewPager.getAdapter().getCount());
        ViewGroup tabs = (ViewGroup) earn.tabLayout.getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        assertEquals("签到任务", ((TextView) tabs.getChildAt(1).findViewById(R.id.tv_tab_title)).getText().toString());
        tabs.getChildAt(1).performClick();
        assertEquals(1, earn.viewPager.getCurrentItem());

        ListView downloads = list(earn, 0);
        for (AdPlatform platform : AdPlatform.values()) {
            awaitRow(downloads, platform);
        }
        int app = awaitRow(downloads, AdPlatform.DIANJOY);
        assertEquals(((TaskRecord) downloads.getAdapter().getItem(app)).getAppName(), rowName(downloads, app));
        assertEquals("关注公众号", rowName(downloads, awaitRow(downloads, null)));
        Intent web = click(earn, downloads, awaitRow(downloads, null));
        assertEquals(UpsBrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("关注公众号", web.getStringExtra("title"));

        ListView signs = list(earn, 1);
        Intent sign = click(earn, signs, awaitRow(signs, AdPlatform.DIANJOY));
        assertEquals(UpsDayTaskActivity.class.getName(), sign.getComponent().getClassName());

        // 多盟任务各步骤的奖励合起来就是列表的奖励
        TaskRecord dow = (TaskRecord) downloads.getAdapter().getItem(awaitRow(downloads, AdPlatform.DOW));
        double steps = 0;
        for (Object tag : dow.getTags()) {
            steps += ((ScoreRecord) tag).getAmount();
        }
        assertEquals(dow.getWeight(), steps, 1e-9);

        // 同一行在价格与签到两种显示间复用时不留下另一种的标记
        ArrayList<Object> one = new ArrayList<>(Collections.singletonList(downloads.getAdapter().getItem(app)));
        TaskAdapter adapter = new TaskAdapter(earn, false);
        adapter.updateTasks(one, false);
        View row = adapter.getView(0, null, downloads);
        adapter.updateTasks(one, true);
        assertEquals(View.GONE, adapter.getView(0, row, downloads).findViewById(R.id.tv_task_status).getVisibility());
        adapter.updateTasks(one, false);
        assertEquals(View.GONE, adapter.getView(0, row, downloads).findViewById(R.id.tv_task_diamond).getVisibility());

        // 下载任务各平台取数的线程得到答复后即结束
        awaitIdle("the list loaders to end", () -> Thread.getAllStackTraces().entrySet().stream()
                .filter(t -> !before.contains(t.getKey())).flatMap(t -> Arrays.stream(t.getValue()))
                .noneMatch(f -> f.getMethodName().equals("run") && f.getClassName()
                        .matches("com\\.daldarix\\.upsdk\\.tasks\\.(OfferWallLoadTask|AdListLoader|DrScoreLoader)")));
    }

    @Test
    public void taskDetailShowsTheTaskAndStartsIt() {
        UpsZhuanTaskActivity earn = openEarn();
        ListView downloads = list(earn, 0);
        Intent open = click(earn, downloads, awaitRow(downloads, AdPlatform.DIANRU));
        assertEquals(UpsTaskDetailActivity.class.getName(), open.getComponent().getClassName());
        TaskRecord task = (TaskRecord) open.getSerializableExtra("task_object");
        String listedReward = "￥" + task.getReward();

        // 点入任务的步骤由 android_url 取得，当前一步的奖励与列表一致
        UpsTaskDetailActivity detail = Robolectric.buildActivity(UpsTaskDetailActivity.class, open).setup().get();
        TextView name = (TextView) detail.findViewById(R.id.ups_tv_td_pkgname);
        awaitIdle("the task's steps", () -> task.getAppName().equals(name.getText().toString()));
        assertEquals(2, ((ListView) detail.findViewById(R.id.nslv_task_detail_steps_extra)).getAdapter().getCount());
        assertEquals(listedReward, ((TextView) detail.findViewById(R.id.ups_tv_td_points)).getText().toString());

        String adId = task.getDownloadConfig().getAdId();
        detail.findViewById(R.id.dp_task_detail_download).performClick();
        awaitIdle("the click report of the task", () -> DianRuBackend.lastRequest("/click") != null
                && adId.equals(DianRuBackend.lastRequest("/click").get("adid")));
        awaitIdle("the APK download", () -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            return started != null && Intent.ACTION_VIEW.equals(started.getAction());
        });

        // 答复中没有步骤时步骤列表为空
        new TaskStepsHandler(detail).handleMessage(Message.obtain(null, 200, "{\"current\":0}"));
        assertEquals(0, ((ListView) detail.findViewById(R.id.nslv_task_detail_steps_extra)).getAdapter().getCount());
    }

    @Test
    public void riceTaskDetailShowsTheDownloadPercent() {
        UpsZhuanTaskActivity earn = openEarn();
        ListView downloads = list(earn, 0);
        Intent open = click(earn, downloads, awaitRow(downloads, AdPlatform.YOUMI));
        UpsTaskDetailActivity detail = Robolectric.buildActivity(UpsTaskDetailActivity.class, open).setup().get();
        awaitIdle("the offer's detail", () -> !ShadowDialog.getLatestDialog().isShowing());
        TextView button = (TextView) detail.findViewById(R.id.dp_task_detail_download);
        List<String> texts = new ArrayList<>();
        button.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                texts.add(s.toString());
            }
        });

        button.performClick();
        DiyOfferWallManagerTest.answerBossMode(app, detail);
        awaitIdle("the download", () -> texts.contains("下载成功,请安装!"));
        assertTrue(texts.toString(), texts.contains("正在下载，100%"));
    }

    @Test
    public void dailyTaskShowsTodaysTaskAndOpensIt() {
        UpsZhuanTaskActivity earn = openEarn();
        ListView signs = list(earn, 1);
        Intent open = click(earn, signs, awaitRow(signs, AdPlatform.DIANJOY));
        TaskRecord task = (TaskRecord) open.getSerializableExtra("task_object");

        UpsDayTaskActivity day = Robolectric.buildActivity(UpsDayTaskActivity.class, open).setup().get();
        assertEquals("“" + task.getAppName() + "”今日的签到任务是",
                ((TextView) day.findViewById(R.id.tv_day_task_name)).getText().toString());

        day.findViewById(R.id.tv_day_task_openapp).performClick();
        awaitIdle("the sign-in task's APK to be handed to the installer", () -> {
            Intent install = shadowOf(app).peekNextStartedActivity();
            return install != null && "application/vnd.android.package-archive".equals(install.getType());
        });
    }
}
