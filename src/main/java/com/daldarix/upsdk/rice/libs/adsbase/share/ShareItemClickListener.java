/*
 * Turns a tap in the share grid into a share on that option's channel, then closes the dialog.
 */
package com.daldarix.upsdk.rice.libs.adsbase.share;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
  final ShareDialog dialog;
  final ShareAdapter adapter;

  ShareItemClickListener(ShareDialog dialog, ShareAdapter adapter){
    this.dialog = dialog;
    this.adapter = adapter;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
                          long id) {
    ShareOption option = adapter.getOption(position);
    // The cast requires the dialog to have been built with an Activity context. Dismissal follows
    // at once, even for types 0 and 1, whose progress dialog is shown separately on the activity.
    ShareDispatcher.share((Activity)dialog.context, option.channel, dialog.data);
    dialog.dismiss();
  }
}
