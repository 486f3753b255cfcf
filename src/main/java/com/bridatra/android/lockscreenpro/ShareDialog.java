/*
 * Builds and immediately shows a dialog listing share targets, one row for each icon and label
 * pair, using the help dialog layouts. Callers attach one listener to the outer layout and one to
 * the list. ShareListener wires both up, and ShareItemListener reads each row's ItemText to pick
 * the platform.
 */
package com.bridatra.android.lockscreenpro;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareDialog {
	private AlertDialog dialog;
	private RelativeLayout layout;
	private ListView listView;
	private SimpleAdapter adapter;

	/**
	 * Runs parallel to labels: entry i of each array forms row i, and the loop is bounded by this
	 * array's length.
	 */
	private int[] icons = new int[] { R.drawable.umeng_share_wechat,
			R.drawable.umeng_share_wechatmoments, R.drawable.umeng_share_qq,
			R.drawable.umeng_share_qzone, R.drawable.umeng_share_code };
	/**
	 * ShareItemListener compares these strings verbatim, so renaming one stops that row from
	 * sharing.
	 */
	private String[] labels = new String[] { "微信", "朋友圈",
			"QQ", "QQ空间", "二维码" };

	public ShareDialog(Context context) {
		// 初始化分享列表
		dialog = new AlertDialog.Builder(context).create();
		// Shown before setContentView so that the custom layout replaces the content the
		// AlertDialog installs when it is shown.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.activity_help_dialog);
		listView = (ListView) window.findViewById(R.id.help_list);
		layout = (RelativeLayout) window.findViewById(R.id.help_layout);

		List<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < icons.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", icons[i]);// 添加图像资源的ID
			map.put("ItemText", labels[i]);// 添加平台名称
			listItem.add(map);
		}
		adapter = new SimpleAdapter(context, listItem,// 数据源
				R.layout.activity_help_dialog_item,// ListItem的XML布局实现
				new String[] { "ItemImage", "ItemText" }, new int[] {
						R.id.help_item_image, R.id.help_item_text });

		listView.setAdapter(adapter);

	}

	public void dismiss() {
		dialog.dismiss();
	}

	public void setLayoutClickListener(View.OnClickListener listener) {
		layout.setOnClickListener(listener);
	}

	public void setItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

}
