/*
 * One share choice in the dialog: label, channel code and icon. buildOptions turns the bit flags
 * in data.channels into options; only the lowest bit is tested, and it adds the channel 1 entry
 * with its logo.
 */
package com.daldarix.upsdk.rice.libs.adsbase.share;

import android.graphics.Bitmap;

import com.daldarix.upsdk.rice.libs.adsbase.res.LogoProvider;
import com.daldarix.upsdk.rice.libs.common.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

class ShareOption {
  String title;
  int channel;
  Bitmap icon;

  ShareOption(String title, int channel, Bitmap icon){
    this.title = title;
    this.channel = channel;
    this.icon = icon;
  }

  static List buildOptions(ShareData data){
    List l = null;
    try {
      l = new ArrayList();
      if((data.channels&1)==1){
        l.add(new ShareOption("朋友圈", 1,  BitmapUtil.toBitmap(LogoProvider.getMomentsLogo())));
      }
    } catch (Throwable e) {
      // Any failure, including null data, returns null, which ShareDialog treats as no options.
      l = null;
    }
    return l;
  }
}
