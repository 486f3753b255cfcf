package com.daldarix.upsdk;

import android.content.DialogInterface;
import android.view.KeyEvent;

class MainKeyListener implements DialogInterface.OnKeyListener {
    final UpsMainActivity activity;

    MainKeyListener(UpsMainActivity upsmainactivity)
    {
        activity = upsmainactivity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        boolean flag;
        if(keyCode != 84)
            flag = keyCode == 4;
        else
            flag = true;
        return flag;
    }
}
