/*
 * Binds a raw list of MenuItem objects to ups_item_menu rows and reuses row views through a
 * MenuViewHolder kept in each view's tag. Icons load through NetWorkImageView from the item's
 * URLs.
 */
package com.daldarix.upsdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.model.MenuItem;
import com.daldarix.upsdk.net.NetWorkImageView;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {

	private Context context;
	@SuppressWarnings("rawtypes")
	private ArrayList items;

	@SuppressWarnings("rawtypes")
	public MenuAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuViewHolder holder;

		// New rows are inflated once and their child views cached in the tag, so recycled rows
		// skip findViewById.
		if (convertView == null) {
			holder = new MenuViewHolder();
			convertView = View.inflate(context, R.layout.ups_item_menu, null);
			holder.desc = (TextView) convertView.findViewById(R.id.ups_tv_menu_desc);
			holder.icon = (NetWorkImageView) convertView.findViewById(R.id.ups_iv_menu_icon);
			holder.tipIcon = (NetWorkImageView) convertView.findViewById(R.id.ups_iv_tip_icon);
			convertView.setTag(holder);
		} else {
			holder = (MenuViewHolder) convertView.getTag();
		}
		MenuItem item = (MenuItem) items.get(position);
		if (item != null) {
			holder.desc.setText(item.getDesc());
			holder.icon.loadImage(item.getIcon());
			if(!TextUtils.isEmpty(item.getTipIcon()))
			{
				holder.tipIcon.loadImage(item.getTipIcon());
			} else {
				// Recycled rows need this, or they would keep the tip icon of the item they showed
				// before.
				holder.tipIcon.setImageDrawable(null);
			}
			
		}
	
		return convertView;
	}

}
