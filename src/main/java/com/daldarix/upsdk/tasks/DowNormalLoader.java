package com.daldarix.upsdk.tasks;

import android.os.Looper;

import cn.garmelin.android.DOW;

class DowNormalLoader implements Runnable {
  final DowTaskRepository repository;
  Looper looper;

  DowNormalLoader(DowTaskRepository a) {
    repository = a;
  }

  @Override
  public void run() {
    Looper.prepare();
    looper = Looper.myLooper();
    DOW.getInstance(DowTaskRepository.appContext).getNormalAdList(DowTaskRepository.appContext, 0, new DowNormalCallback(this));
    Looper.loop();
  }
}
