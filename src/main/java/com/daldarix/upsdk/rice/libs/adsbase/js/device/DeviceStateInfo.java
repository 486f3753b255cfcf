/*
 * Reports network and screen state to JS without reading any parameters. Each network check
 * becomes 1 or 0, the network type is passed through as text, and screen width and height come
 * from DisplayUtils; all go into one "data" object under status 0.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.device;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.SimpleBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.core.display.DisplayUtils;
import com.daldarix.upsdk.net.NetworkUtils;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;

import org.json.JSONObject;

/**
 * 设备状态信息
 * <br><p>
 *
 * <b>入参</b>
 * <pre>
 *  NULL
 * </pre>
 *
 * <b>返回参数</b>
 * <pre>
 *  VPN是否开启(1是, 0否), 网络类型, 是否联网(1是, 0否),
 *  wifi是否连接(1是, 0否), 移动网络是否连接(1是, 0否), 设备宽度, 设备高度
 * </pre>
 */
public final class DeviceStateInfo extends SimpleBridgeHandler {

    @Override
    protected JSONObject buildJson(final JsBridge bridge, final TaskRunner runner) {
        JSONObject result = null;
        try {
// 上下文
            if (null == bridge) {
                return buildErrorJson(3);
            }
            final Context context = bridge.getAppContext();
            if (null == context) {
                return buildErrorJson(3);
            }

// VPN
            final int vpn = NetworkUtils.isVpnActive(context) ? 1 : 0;
// network
            final String netType = NetworkUtils.getNetworkType(context);
// connected
            final int connected = NetworkUtils.isConnected(context) ? 1 : 0;
// wifi
            final int wifi = NetworkUtils.isWifi(context) ? 1 : 0;
// mobile
            final int mobile = NetworkUtils.isMobile(context) ? 1 : 0;
// 设备尺寸
            final int width = DisplayUtils.getScreenWidth(context);
            final int height = DisplayUtils.getScreenHeight(context);

// json
            final JSONObject json = new JSONObject();
            json.put("vpn", vpn);
            json.put("netType", netType);
            json.put("connected", connected);
            json.put("wifi", wifi);
            json.put("mobile", mobile);
            json.put("width", width);
            json.put("height", height);

// 数据返回
            result = buildErrorJson(0);
            // result is non-null here because buildErrorJson was just called; it would be null
            // only after an exception.
            JsonUtils.putJSONObject(result, "data", json);
        } catch (Throwable e) {
            // Any failure among the system queries drops the whole answer to null, not a partial
            // object.
            result = null;
        }
        return result;
    }
}
