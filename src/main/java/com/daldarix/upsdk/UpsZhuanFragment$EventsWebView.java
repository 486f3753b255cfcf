package com.daldarix.upsdk;

import android.webkit.JavascriptInterface;

public class UpsZhuanFragment$EventsWebView {
    final UpsZhuanFragment fragment;

    public UpsZhuanFragment$EventsWebView(UpsZhuanFragment fragment1)
    {
        fragment = fragment1;
    }

    @JavascriptInterface
    public void doSomething(int taskId, int deletedId, String json)
    {
        if(fragment.eventDialog != null)
            fragment.eventDialog.dismiss();
        if(taskId == 102)
            fragment.loadData();
    }

    @JavascriptInterface
    public void onClose()
    {
        if(fragment.eventDialog != null)
            fragment.eventDialog.dismiss();
    }
}
