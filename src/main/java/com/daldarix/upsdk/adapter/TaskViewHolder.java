/*
 * Caches the icon and text views of one task row for TaskAdapter.
 */
package com.daldarix.upsdk.adapter;

import android.widget.TextView;

import com.daldarix.upsdk.net.NetWorkImageView;

class TaskViewHolder
{
	NetWorkImageView icon;
	TextView appName;
	TextView description;
	TextView diamond;
	TextView status;
	TextView steps;
}
