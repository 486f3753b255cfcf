/*
 * Lists ScoreRecord steps in ups_list_item_task_steps rows. Each row shows a 1-based number and
 * the step label followed by its amount in yuan, colored through StringUtils and rendered as HTML.
 */
package com.daldarix.upsdk.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.tasks.ScoreRecord;
import com.daldarix.upsdk.utils.device.StringUtils;

import java.util.ArrayList;

public class TaskStepAdapter extends BaseAdapter 
{
	private ArrayList steps;
	private Context context;
	public TaskStepAdapter(ArrayList steps,Context context){
		this.steps = steps;
		this.context = context;
	}
	@Override
	public int getCount() {
		// A null list yields a count of 0, so no rows are requested.
		return steps == null ? 0: steps.size();
	}

	@Override
	public Object getItem(int position) {
		return steps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StepViewHolder holder = null;
		if(convertView == null){
			holder = new StepViewHolder();
			convertView = View.inflate(context,R.layout.ups_list_item_task_steps, null);
			holder.adText = (TextView) convertView.findViewById(R.id.tv_task_steps_adtext);
		    holder.numText = (TextView) convertView.findViewById(R.id.tv_task_steps_adnum);
		    convertView.setTag(holder);
		}else{
			holder = (StepViewHolder) convertView.getTag();
		}
		
		ScoreRecord r = (ScoreRecord) steps.get(position);
		String adtext  = r.getLabel();
		// For example, label "Install" with amount 3 at position 0 shows "(1)" and "Install  3元",
		// with the amount colored.
		String str = r.getAmount()+"元";
		str = StringUtils.wrapInFontColor(str, "#E75735");
		holder.numText.setText("("+(position+1)+")");
		holder.adText.setText(Html.fromHtml(adtext+"  "+str));
		
		return convertView;
	}

}
