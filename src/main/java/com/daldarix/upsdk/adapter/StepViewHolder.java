/*
 * Caches one step row's label and number views for reuse by TaskStepAdapter.
 */
package com.daldarix.upsdk.adapter;

import android.widget.TextView;

class StepViewHolder {
	TextView adText;
	TextView numText;
}
