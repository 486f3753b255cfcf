/*
 * Caches one menu row's icon, text and tip-icon views for reuse.
 */
package com.daldarix.upsdk.adapter;

import android.widget.TextView;

import com.daldarix.upsdk.net.NetWorkImageView;

class MenuViewHolder {
	NetWorkImageView icon;
	TextView desc;
	NetWorkImageView tipIcon;
}
