package com.daldarix.upsdk.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.tasks.AdPlatform;

/**
 * 任务说明对话框
 *
 */
public class TaskStepsDialog extends Dialog implements View.OnClickListener {

	private AdPlatform platform;

	public TaskStepsDialog(Context context, int theme, AdPlatform platform) {
		super(context, theme);
		this.platform = platform;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ups_dialog_task_layout);
		TextView msg = (TextView) findViewById(R.id.ups_tv_task_msg);
		if (platform == AdPlatform.YOUMI) {
			msg.setText(getContext().getString(R.string.ups_dialog_task_youmi));
		} else {
			msg.setText("1. 点击下载安装应用；\n2. 安装后打开应用，按任务要求体验；\n3. 完成后奖励自动到账，如未到账请稍后刷新。");
		}
		findViewById(R.id.ups_task_msg_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
