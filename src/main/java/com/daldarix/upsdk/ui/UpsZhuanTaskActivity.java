/*
 * Runs a two-tab task list screen: download tasks and sign-in tasks, each shown by a
 * TaskListFragment told its type through arguments. Tabs and pager stay in step both ways:
 * onPageSelected moves the tab, and ZhuanTabListener moves the pager. onCreate starts a TaskQueue
 * and a PointProbe scheduled on it, and onDestroy stops the queue. DOW is told about launch,
 * resume and exit. setupTabs must run before setupFragments because it is what finds viewPager.
 */
package com.daldarix.upsdk.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.garmelin.android.DOW;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.net.probe.PointProbe;
import com.daldarix.upsdk.net.probe.TaskQueue;
import com.daldarix.upsdk.net.probe.TaskScheduler;
import com.daldarix.upsdk.ui.fragment.TaskListFragment;
import com.daldarix.upsdk.utils.ActivityStyler;
import com.daldarix.upsdk.utils.device.StringUtils;
import com.daldarix.upsdk.utils.tablayout.CommonTabLayout;

import java.util.ArrayList;

/**
 * 赚取任务管理界面
 *
 */
public class UpsZhuanTaskActivity extends FragmentActivity implements
        ViewPager.OnPageChangeListener {
    
    ViewPager viewPager;
    CommonTabLayout tabLayout;
    /**
     * Created at field init, so each activity instance has its own pair of fragments.
     */
    private TaskListFragment downloadFragment = new TaskListFragment();
    private TaskListFragment signInFragment = new TaskListFragment();
    private PointProbe requestDispatcher;
    private TaskQueue requestExecutor;
    private ArrayList tabItems = new ArrayList();
    /**
     * Indexes match the fragments list: 0 is download, 1 is sign-in; the adapter and tab items
     * both read these titles.
     */
    String[] tabTitles = { "下载任务", "签到任务" };
    /**
     * Read by ZhuanPagerAdapter for count and items, so it must be filled before the adapter is
     * set.
     */
    ArrayList fragments = new ArrayList();
    
    private void setupFragments() {
        Bundle bd = new Bundle();
        // Type 1 marks the download list; a fresh Bundle is made for type 2 so the two fragments
        // do not share arguments.
        bd.putInt("key_task_type", 1);
        downloadFragment.setArguments(bd);
        fragments.add(downloadFragment);
        bd = new Bundle();
        bd.putInt("key_task_type", 2);
        signInFragment.setArguments(bd);
        fragments.add(signInFragment);
        // The adapter is set only after both fragments are added, so its count is 2 from the
        // start.
        viewPager.setAdapter(new ZhuanPagerAdapter(this,
                this.getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
    }
    
    private void setupTabs() {
        TextView titleView = (TextView) findViewById(R.id.ups_tv_head_title);
        String title = this.getIntent().getStringExtra("title");
        // A title passed in the intent replaces the default list title.
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText(this.getString(R.string.ups_title_task_list));
        }
        findViewById(R.id.ups_tv_head_back).setOnClickListener(
                new ZhuanCloseListener(this));
        viewPager = (ViewPager) findViewById(R.id.ups_zhuan_task_viewpager);
        tabLayout = (CommonTabLayout) findViewById(R.id.usp_zhuan_task_tablayout);
        
        tabItems.add(new ZhuanTabItem(this, tabTitles[0]));
        tabItems.add(new ZhuanTabItem(this, tabTitles[1]));
        tabLayout.setTabData(tabItems);
        tabLayout.setOnTabSelectListener(new ZhuanTabListener(this));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ups_activity_zhuan_task);

        ActivityStyler.applyTitleBar(this, R.color.ups_title);
        DOW.getInstance(this).onAOWLaunch();
        
        requestExecutor = new TaskQueue(0,5);
        requestExecutor.start();
        
        // The PointProbe is built on a scheduler over the same queue, so work it produces runs in
        // the queue started above.
        if (requestDispatcher == null) {
            TaskScheduler scheduler = new TaskScheduler(requestExecutor);
            requestDispatcher = new PointProbe(scheduler, this);
            requestDispatcher.start();
        }

        setupTabs();
        setupFragments();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DOW.getInstance(this).onAOWExit();
        if (requestExecutor != null) {
            requestExecutor.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DOW.getInstance(this).onResume(this);
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    
    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip in step when the page changes by swiping.
        tabLayout.setCurrentTab(position);
    }
}
