/*
 * Runnable posted to the main activity's scroll view that scrolls it back to the top-left corner
 * once it runs.
 */
package com.daldarix.upsdk;

class ScrollTopTask implements Runnable {
    final UpsMainActivity activity;

    ScrollTopTask(UpsMainActivity upsmainactivity)
    {
        activity = upsmainactivity;
    }

    @Override
    public void run()
    {
        activity.scrollView.scrollTo(0, 0);
    }
}
