/*
 * Runs one DOW normal-list request on its own thread. It prepares a looper, passes 0 and a
 * DowNormalCallback, and keeps the thread looping until the callback quits it.
 */
package com.daldarix.upsdk.tasks;

import android.os.Looper;

import cn.garmelin.android.DOW;

import java.util.concurrent.CountDownLatch;

class DowNormalLoader implements Runnable {
  final DowTaskRepository repository;
  final CountDownLatch latch;
  Looper looper;

  DowNormalLoader(DowTaskRepository dowTaskRepository) {
    repository = dowTaskRepository;
    latch = dowTaskRepository.latch;
  }

  @Override
  public void run() {
    Looper.prepare();
    looper = Looper.myLooper();
    DOW.getInstance(DowTaskRepository.appContext).getNormalAdList(DowTaskRepository.appContext, 0, new DowNormalCallback(this));
    Looper.loop();
  }
}
