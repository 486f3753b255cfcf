/*
 * Dispatches messages sent to this handler to the owning activity: code 200 passes the message
 * object's text to the activity's response parser, code 100 shows a short network-check toast, and
 * any other code is ignored.
 */
package com.daldarix.upsdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;

class MainResponseHandler extends Handler {
    final UpsMainActivity activity;

    MainResponseHandler(UpsMainActivity upsmainactivity)
    {
        activity = upsmainactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 200:
            try
            {
                // message.obj must be non-null here, since toString() is called on it to build the
                // text handed to handleResponse.
                activity.handleResponse(message.obj.toString());
                break;
            }
            catch(JSONException e)
            {
            }
            break;

        case 100:
            Toast.makeText(activity, activity.getString(R.string.ups_net_check_network), Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
