/*
 * Handles a tap on a row of a ListDialog owned by the fragment: it reads the row's "ItemText"
 * entry, shows it as a short toast on the fragment's activity, then dismisses the dialog.
 */
package com.daldarix.upsdk;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.daldarix.upsdk.utils.ListDialog;

import java.util.HashMap;

class DialogItemClickListener implements AdapterView.OnItemClickListener {
	final UpsZhuanFragment fragment;
 private final ListDialog dialog;

    DialogItemClickListener(final UpsZhuanFragment upszhuanfragment, final ListDialog dialog) {
	        fragment = upszhuanfragment;
	        this.dialog = dialog;
	    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// Each adapter row must be a HashMap with an "ItemText" key; without that key, get returns
		// null and toString throws.
		HashMap item = (HashMap) parent.getItemAtPosition(position);
		String itemText = item.get("ItemText").toString();
		Toast.makeText( fragment.activity,itemText,Toast.LENGTH_SHORT).show();

		this.dialog.dismiss();
	}
}
