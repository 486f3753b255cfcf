/*
 * Singleton that blocks on DRSdk requests. Each getter sets a fresh latch, starts a loader thread,
 * waits up to 10 seconds, and returns whatever list the field then holds.
 */
package com.daldarix.upsdk.tasks;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TaskRepository {

		static Context appContext;
  CountDownLatch latch;
  ArrayList scoreList;
  ArrayList adsList;

  private static TaskRepository instance;

  private TaskRepository() {
  }

  public static TaskRepository getInstance(Context ctx) {
    appContext = ctx;
    if (instance == null) {
      instance = new TaskRepository();
    }
    return instance;
  }

  /**
   * The field is pre-filled with an empty list so a timeout never returns null. The loader's
   * callback later replaces it with the parsed list.
   */
  public ArrayList getScoreList() {
    if (this.scoreList == null) {
      this.scoreList = new ArrayList();
    }
    this.latch = new CountDownLatch(1);

    new Thread(new DrScoreLoader(this)).start();

    try {
      // The result of await is ignored. After a timeout the method returns the current field,
      // whether or not the callback has run.
      latch.await(10, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
    }
    return this.scoreList;
  }

  public ArrayList getAdsList() {
    if (this.adsList == null) {
      this.adsList = new ArrayList();
    }
    latch = new CountDownLatch(1);
    new Thread(new DrAdsLoader(this)).start();

    try {
      latch.await(10, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
    }

    return this.adsList;
  }


}
