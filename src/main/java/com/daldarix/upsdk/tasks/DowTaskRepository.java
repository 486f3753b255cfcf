/*
 * Singleton that turns the asynchronous DOW list requests into blocking calls. Each getter starts
 * a loader thread plus a 3000 ms RepositoryTimeoutTask on a fresh latch, waits for whichever
 * counts down first, and returns the current list field.
 */
package com.daldarix.upsdk.tasks;

import android.content.Context;

import com.daldarix.upsdk.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;

public class DowTaskRepository {

	static Context appContext;
  CountDownLatch latch;
  List normalList;
  List reopenList;

  private static DowTaskRepository instance;

  private DowTaskRepository() {
  }

  public static DowTaskRepository getInstance(Context ctx) {
    // The static context is overwritten on every call, even when the instance already exists.
    appContext = ctx;
    if (instance == null) {
      instance = new DowTaskRepository();
    }
    return instance;
  }

  public synchronized List getNormalList() {
    if (this.normalList == null) {
      this.normalList = new ArrayList();
    }
    // A new latch per call keeps a late countdown from an earlier request from releasing this
    // wait.
    this.latch = new CountDownLatch(1);

    new Thread(new DowNormalLoader(this)).start();
    // If DOW never answers, the timer releases the wait after about 3 seconds. The caller then
    // gets the list as it stands.
    new Timer().schedule(new RepositoryTimeoutTask(this, this.latch), 3000);

    try {
      this.latch.await();
    } catch (InterruptedException e) {
    }
    return this.normalList;
  }

  public synchronized List getReopenList() {
    if (this.reopenList == null) {
      this.reopenList = new ArrayList();
    }
    latch = new CountDownLatch(1);
    new Thread(new DowReopenLoader(this)).start();
    new Timer().schedule(new RepositoryTimeoutTask(this, this.latch), 3000);

    try {
      latch.await();
    } catch (InterruptedException e) {
      Logger.log("test_dow", e.toString());
    }

    return this.reopenList;
  }


}
