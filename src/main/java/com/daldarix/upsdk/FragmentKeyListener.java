/*
 * Key listener for the fragment's event dialog that consumes the search and back keys, so neither
 * reaches the dialog's default handling and back does not close it.
 */
package com.daldarix.upsdk;

import android.content.DialogInterface;
import android.view.KeyEvent;

class FragmentKeyListener implements DialogInterface.OnKeyListener {
    final UpsZhuanFragment fragment;

    FragmentKeyListener(UpsZhuanFragment upszhuanfragment)
    {
        fragment = upszhuanfragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        boolean flag;
        // Returns true for KEYCODE_SEARCH or KEYCODE_BACK and false for every other key, which
        // leaves those keys to the dialog.
        if(keyCode != KeyEvent.KEYCODE_SEARCH)
            flag = keyCode == KeyEvent.KEYCODE_BACK;
        else
            flag = true;
        return flag;
    }
}
