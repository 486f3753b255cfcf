/*
 * Creates the JS action handler for module 103. Action codes 0 to 3 map to AppInfoAction,
 * SizeAction, DownloadAction and ForwardAction. Any other module id or action code returns null. A
 * new handler instance is built on each call.
 */
package com.daldarix.upsdk.rice.action;

import com.daldarix.upsdk.rice.action.impl.AppInfoAction;
import com.daldarix.upsdk.rice.action.impl.DownloadAction;
import com.daldarix.upsdk.rice.action.impl.ForwardAction;
import com.daldarix.upsdk.rice.action.impl.SizeAction;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.BridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.factory.HandlerFactory;

public class ModuleFactory extends HandlerFactory {
    @Override
    public BridgeHandler createHandler (int moduleId, int actionCode) {
        ParamBridgeHandler handler = null;

        if (canHandle(moduleId)) {
            switch (actionCode) {
            case 0:
                handler = new AppInfoAction();
                break;

            case 1:
                handler = new SizeAction();
                break;

            case 2:
                handler = new DownloadAction();
                break;

            case 3:
                handler = new ForwardAction();
                break;

            default:
                break;
            }
        }

        return handler;
    }

    @Override
    public boolean canHandle (int moduleId) {
        // 103 is the only module id this factory accepts.
        return moduleId == 103;
    }
}
