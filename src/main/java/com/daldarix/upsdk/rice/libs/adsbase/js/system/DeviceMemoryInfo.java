/*
 * Gathers device brand, total and available memory, and root and emulator flags for JS without
 * reading parameters. The values come from DeviceUtils, go into a "data" object under status 0,
 * and any exception turns the whole answer into null.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.system;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.SimpleBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.core.device.DeviceUtils;

import org.json.JSONObject;

/**
 * 获取RAM信息
 * <br><p>
 *
 * <b>入参</b>
 * <pre>
 *  NULL
 * </pre>
 *
 * <b>返回参数</b>
 * <pre>
 *  手机品牌, 总内存大小, 可用内存大小, 是否root, 是否虚拟设备
 * </pre>
 */
public final class DeviceMemoryInfo extends SimpleBridgeHandler {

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

// 手机品牌
            final String brand = DeviceUtils.getBrand();
// 总内存大小
            final long total = DeviceUtils.getTotalMemory();
// 可用内存大小
            final long available = DeviceUtils.getAvailableMemory(context);
// root
            final boolean isRoot = DeviceUtils.isRooted();
// 模拟器
            final boolean isVirtual = DeviceUtils.isEmulator(context);

// 数据返回
            result = buildErrorJson(0);
            final JSONObject data = new JSONObject();
            // brand is left out when null, so JS must handle a missing key.
            if (null != brand) {
                data.put("brand", brand);
            }
            // Values go out as DeviceUtils returns them; no unit conversion is done here.
            data.put("totalMemory", total);
            data.put("availableMemory", available);
            // Unlike DeviceStateInfo, these flags are sent as JSON booleans, not 1/0.
            data.put("rooted", isRoot);
            data.put("emulator", isVirtual);
            result.put("data", data);
        } catch (Throwable e) {
            result = null;
        }
        return result;
    }
}
