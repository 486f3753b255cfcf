package com.daldarix.upsdk.rice.libs.adsbase.share;

import android.graphics.Bitmap;

import com.daldarix.upsdk.rice.libs.adsbase.res.LogoProvider;
import com.daldarix.upsdk.rice.libs.common.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

class ShareOption {
  String title;
  int iconId;
  Bitmap icon;

  ShareOption(String s, int i, Bitmap bm){
    title = s;
    iconId = i;
    icon = bm;
  }

  static List buildOptions(ShareData data){
    List l = null;
    try {
      l = new ArrayList();
      if((data.channels&1)==1){
        l.add(new ShareOption("朋友圈", 1,  BitmapUtil.toBitmap(LogoProvider.getMomentsLogo())));
      }
    } catch (Throwable e) {
      l = null;
    }
    return l;
  }
}
