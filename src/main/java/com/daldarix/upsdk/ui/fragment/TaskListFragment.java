package com.daldarix.upsdk.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.adapter.TaskAdapter;
import com.daldarix.upsdk.tasks.TaskBase;
import com.daldarix.upsdk.tasks.TaskRecord;
import com.daldarix.upsdk.tasks.WebTask;
import com.daldarix.upsdk.ui.UpsBrowserActivity;
import com.daldarix.upsdk.ui.UpsDayTaskActivity;
import com.daldarix.upsdk.ui.UpsTaskDetailActivity;

import java.util.ArrayList;

/**
 * 任务列表：key_task_type 为 1 时是下载任务，为 2 时是签到任务
 *
 */
public class TaskListFragment extends Fragment implements AdapterView.OnItemClickListener {

    int taskType = 1;
    TaskAdapter adapter;
    TextView noticeView;
    ArrayList webTasks = new ArrayList();
    ArrayList appTasks = new ArrayList();
    int replies;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ups_fragment_task_list, container, false);
        if (getArguments() != null) {
            taskType = getArguments().getInt("key_task_type", 1);
        }
        noticeView = (TextView) view.findViewById(R.id.ups_tv_task_list_notice);
        noticeView.setText(getString(R.string.ups_net_request_data));
        ListView listView = (ListView) view.findViewById(R.id.task_list);
        adapter = new TaskAdapter(getActivity(), taskType == 2);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        webTasks.clear();
        appTasks.clear();
        replies = 0;
        new Thread(new TaskListLoader(getActivity().getApplicationContext(), taskType,
                new TaskListHandler(this))).start();
        return view;
    }

    /**
     * 各平台列表的请求数：点乐、多盟、点入，以及下载任务的网页任务
     */
    int expectedReplies() {
        return taskType == 1 ? 5 : 4;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        TaskBase task = adapter.getTask(position);
        if (task == null) {
            return;
        }
        Intent intent;
        if (task instanceof WebTask) {
            intent = new Intent(getActivity(), UpsBrowserActivity.class);
            intent.putExtra("title", ((WebTask) task).getTitle());
            intent.putExtra("url", ((WebTask) task).getUrl());
        } else {
            intent = new Intent(getActivity(), taskType == 2 ? UpsDayTaskActivity.class : UpsTaskDetailActivity.class);
            intent.putExtra("task_object", (TaskRecord) task);
        }
        startActivity(intent);
    }
}
