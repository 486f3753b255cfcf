package com.daldarix.upsdk.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daldarix.upsdk.R;

/**
 * 加载提示框
 */
public class DialogFactory {

	public static Dialog createLoadingDialog(Context context, String msg) {
		View view = LayoutInflater.from(context).inflate(R.layout.ups_loading_dialog_layout, null);
		TextView msgView = (TextView) view.findViewById(R.id.tv_loading_msg);
		msgView.setText(msg);
		Dialog dialog = new Dialog(context, R.style.ups_loading_dialog);
		dialog.setCancelable(false);
		dialog.setContentView(view);
		return dialog;
	}

	public static Dialog create(Context context, String msg) {
		return createLoadingDialog(context, msg);
	}
}
