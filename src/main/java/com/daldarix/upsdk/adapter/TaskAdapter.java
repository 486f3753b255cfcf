/*
 * Shows tasks in ups_zhuan_object rows and renders WebTask and TaskRecord entries differently.
 * updateTasks replaces the list contents and the showSign flag together, then triggers a redraw,
 * and getView reads both. For TaskRecord rows, showSign chooses between a sign-in label with extra
 * text and a setup tip with a formatted yen price.
 */
package com.daldarix.upsdk.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.net.NetWorkImageView;
import com.daldarix.upsdk.tasks.TaskBase;
import com.daldarix.upsdk.tasks.TaskRecord;
import com.daldarix.upsdk.tasks.WebTask;
import com.daldarix.upsdk.utils.ActivityStyler;

import java.util.ArrayList;

public class TaskAdapter extends BaseAdapter
{
	/**
	 * The adapter owns this list. updateTasks copies the caller's elements in, so later changes to
	 * the caller's list have no effect until the next update.
	 */
	private ArrayList tasks = new ArrayList();
	private Context context;
	
	private boolean showSign;
	
	public TaskAdapter(Context context,boolean showSign)
	{
		this.context = context;
		this.showSign = showSign;
	}
	
	public TaskBase getTask(int position)
	{	
		// Out-of-range positions yield null instead of throwing, and getView then leaves the row's
		// recycled contents as they were.
		if(tasks != null && position >=0 && position < tasks.size())
			return (TaskBase) tasks.get(position);
		return null;
	}
	
	public void updateTasks(ArrayList tasks,boolean showSign)
	{
		this.tasks.clear();
		this.tasks.addAll(tasks);
		this.showSign = showSign;
		// Makes the list call getCount and getView again with the new items and flag.
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return tasks == null ? 0:tasks.size();
	}

	@Override
	public Object getItem(int position) {
		return getTask(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaskViewHolder holder; 
		if(convertView == null){
			
		convertView = View.inflate(context, R.layout.ups_zhuan_object, null);
		holder = new TaskViewHolder();
		holder.icon = (NetWorkImageView) convertView.findViewById(R.id.iv_task_icon);
		holder.appName = (TextView) convertView.findViewById(R.id.tv_task_appname);
		holder.description = (TextView) convertView.findViewById(R.id.tv_task_description);
		holder.diamond = (TextView) convertView.findViewById(R.id.tv_task_diamond);
		holder.status = (TextView) convertView.findViewById(R.id.tv_task_status);
		holder.steps = (TextView) convertView.findViewById(R.id.tv_task_steps);
		
		convertView.setTag(holder);
		}else{
			holder = (TaskViewHolder) convertView.getTag();
		}
		
		TaskBase info = getTask(position);
		if(info!=null){
		    if (info instanceof WebTask) {
		    	WebTask task = (WebTask)info;
		    	holder.appName.setText(task.getTitle());
			    holder.icon.loadImage(task.getIconUrl());
			    holder.description.setText(Html.fromHtml(task.getDescription()));
			    // The yen sign sits inside two small tags so it renders smaller than the price;
			    // for example, price 2.5 shows "￥2.5" with a reduced sign.
			    String state = "<small><small>￥</small></small>" + task.getPrice();
			    holder.status.setText(Html.fromHtml("" + state));
			    holder.status.setVisibility(View.VISIBLE);
			    // Each branch sets the visibility of both status and diamond, because a recycled
			    // row may still carry the other branch's visibility.
			    holder.diamond.setVisibility(View.GONE);
			}else{
				// Any TaskBase that is not a WebTask must be a TaskRecord, or this cast throws
				// ClassCastException.
				TaskRecord app = (TaskRecord)info;
				holder.appName.setText(app.getAppName());
			    holder.icon.loadImage(app.getIconUrl());
			    if(showSign){
			    	holder.description.setText(Html.fromHtml(app.getExtra()));//签到内容
			    	holder.diamond.setText("签到");
			    	holder.diamond.setVisibility(View.VISIBLE);
			    	holder.status.setVisibility(View.GONE);
			    }else{
			    	holder.description.setText(Html.fromHtml(app.getSetupTips()));
			    	String state = "<small><small>￥</small></small>" + ActivityStyler.formatPrice(app.getWeight());
			    	holder.status.setText(Html.fromHtml("" + state));
			    	holder.status.setVisibility(View.VISIBLE);
			    	holder.diamond.setVisibility(View.GONE);
			    }
			}
		}
		return convertView;
	}
}
