package com.daldarix.upsdk.tasks;

import android.os.Looper;

import cn.garmelin.android.DOW;

class DowNormalLoader implements Runnable {
  final DowTaskRepository repository;

  DowNormalLoader(DowTaskRepository a) {
    repository = a;
  }

  @Override
  public void run() {
    Looper.prepare();
    DOW.getInstance(DowTaskRepository.appContext).getNormalAdList(DowTaskRepository.appContext, 0, new DowNormalCallback(this));
    Looper.loop();
  }
}
