package com.daldarix.upsdk.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.daldarix.upsdk.utils.cache.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 调试用列表对话框：显示当前保存的用户系统参数，创建即显示
 */
public class ListDialog {
	private static final String[] KEYS = { "ups_appid", "ups_exid", "ups_channel", "ups_uid", "ups_user_id", "tid" };

	private AlertDialog dialog;
	private ListView listView;

	public ListDialog(Context context) {
		ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
		for (String key : KEYS) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("ItemText", key + ": " + PrefUtils.getString(context, key, ""));
			items.add(item);
		}
		listView = new ListView(context);
		listView.setAdapter(new SimpleAdapter(context, items, android.R.layout.simple_list_item_1,
				new String[] { "ItemText" }, new int[] { android.R.id.text1 }));
		dialog = new AlertDialog.Builder(context).setView(listView).create();
		dialog.show();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
