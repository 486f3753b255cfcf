/*
 * Backs the share grid with the dialog's option list, reading shareOptions afresh on each call.
 * Counts and cells therefore follow the list the dialog built in onCreate.
 */
package com.daldarix.upsdk.rice.libs.adsbase.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class ShareAdapter extends BaseAdapter {
  final ShareDialog dialog;

  ShareAdapter(ShareDialog dialog){
    this.dialog = dialog;
  }

  public ShareOption getOption(int i){
    return (ShareOption) dialog.shareOptions.get(i);
  }

  @Override
  public int getCount() {
    // A null list, as set when option building fails, yields an empty grid rather than an
    // exception.
    return dialog.shareOptions==null?0:dialog.shareOptions.size();
  }

  @Override
  public Object getItem(int position) {
    return getOption(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = null;
    // A recycled cell is reused and a new one is built only when the grid supplies none. Either
    // way, icon and label are rebound for the position.
    if(convertView==null){
      view = new ShareItemView(dialog, dialog.context);
    } else {
      view = convertView;
    }
    ((ShareItemView) view).setIcon(((ShareOption)dialog.shareOptions.get(position)).icon);
    ((ShareItemView) view).setLabel(((ShareOption)dialog.shareOptions.get(position)).title);
    return view;
  }

}
