package com.daldarix.upsdk.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daldarix.upsdk.R;

/**
 * 确认对话框：正文加"取消"(btn_dialog_cancel)和"确定"(btn_dialog_sure)两个按钮，点击交给监听器
 *
 */
public class ConfirmDialog extends Dialog {

	private View.OnClickListener listener;
	private String body;
	private String cancelText;
	private String okText;

	public ConfirmDialog(Context context, View.OnClickListener listener, int theme, String body,
			String cancelText, String okText) {
		super(context, theme);
		this.listener = listener;
		this.body = body;
		this.cancelText = cancelText;
		this.okText = okText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ups_dialog_binder_layout);
		setCancelable(false);
		((TextView) findViewById(R.id.tv_dialog_body)).setText(body);
		TextView cancel = (TextView) findViewById(R.id.btn_dialog_cancel);
		cancel.setText(cancelText);
		cancel.setOnClickListener(listener);
		TextView sure = (TextView) findViewById(R.id.btn_dialog_sure);
		sure.setText(okText);
		sure.setOnClickListener(listener);
	}
}
