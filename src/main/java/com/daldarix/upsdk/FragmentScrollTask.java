/*
 * Runnable posted to the fragment's scroll view that scrolls it back to the top-left corner once
 * it runs.
 */
package com.daldarix.upsdk;

class FragmentScrollTask implements Runnable {
    final UpsZhuanFragment fragment;

    FragmentScrollTask(UpsZhuanFragment upszhuanfragment)
    {
        fragment = upszhuanfragment;
    }

    @Override
    public void run()
    {
        fragment.scrollView.scrollTo(0, 0);
    }
}
