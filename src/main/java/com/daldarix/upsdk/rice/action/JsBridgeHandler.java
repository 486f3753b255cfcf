/*
 * Connects the ad web page to the host app. It extends AdJsBridge and implements ActionHandler so
 * the impl actions can cast their bridge to it. Both dispatch methods forward to the
 * ActionCallback given at construction. They return Success when that callback exists and did not
 * throw, and Exception otherwise. loadAd opens the advertised app if its package is already
 * installed; otherwise it queues an AdLoadTask to download it.
 */
package com.daldarix.upsdk.rice.action;

import android.app.Activity;
import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.js.ResultCode;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.AdJsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsCallbackItem;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsRequestInfo;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsViewConfig;
import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.rice.libs.adsbase.ui.widget.controller.AdController;
import com.daldarix.upsdk.rice.libs.core.app.AppUtils;

import org.json.JSONObject;

public class JsBridgeHandler extends AdJsBridge implements ActionHandler {
    /**
     * Receiver of forwarded dispatches. It may be null, in which case both dispatch methods return
     * Exception without doing anything.
     */
    ActionCallback handler;

    public JsBridgeHandler  (Activity activity, AdController controller, ActionCallback callback, JsViewConfig viewConfig) {
        super(activity, controller, viewConfig);
        handler = callback;
    }

    /**
     * Same as the Activity constructor, except that a plain Context is passed up to AdJsBridge.
     */
    public JsBridgeHandler  (Context context, AdController controller, ActionCallback callback, JsViewConfig viewConfig) {
        super(context, controller, viewConfig);
        handler = callback;
    }

    @Override
    public ResultCode dispatch (int type, JSONObject jsonInfo) {
        try {
            if (handler != null) {
                handler.dispatch(type, jsonInfo);
                return ResultCode.Success;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ResultCode.Exception;
    }

    @Override
    public ResultCode loadAd (JsRequestInfo jsRequestInfo, JsCallbackItem jsCallbackItem) {
        try {
            // An installed app is opened instead of downloaded. A null request, ad or app info
            // throws here and is reported as Exception.
            if (AppUtils.isInstalled(appContext, jsRequestInfo.getAdInfo().getAppInfo().getPackageName())) {
                AppUtils.openApp(appContext, jsRequestInfo.getAdInfo().getAppInfo().getPackageName());
                return ResultCode.Success;
            }

            // Success here reflects only the boolean returned by TaskExecutor.execute. How the
            // download turns out is reported later, through DownloadReporter.
            if (TaskExecutor.execute(new AdLoadTask(this, jsRequestInfo, jsCallbackItem))) {
                return ResultCode.Success;
            }
        } catch (Throwable e) {
        }

        return ResultCode.Exception;
    }

    @Override
    public ResultCode dispatch (JsCallbackItem jsCallbackItem) {
        try {
            if (handler != null) {
                handler.dispatch(jsCallbackItem);
                return ResultCode.Success;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ResultCode.Exception;
    }
}
