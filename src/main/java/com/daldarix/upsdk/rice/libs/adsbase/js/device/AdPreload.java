/*
 * Starts a background preload of an ad resource for a JS bridge call and answers at once. It needs
 * "url", "md5" and "path", builds the local path from the root path and a stored prefix when
 * "pathFlag" is 1, then hands an AdLoadTask to TaskExecutor. The status only says the task was
 * queued, not that the download worked.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.device;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsPrefsHelper;
import com.daldarix.upsdk.rice.libs.adsbase.js.task.AdLoadTask;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.rice.libs.core.util.PathUtils;
import com.daldarix.upsdk.net.TaskExecutor;

import org.json.JSONObject;

/**
 * 广告预加载
 * <br><p>
 *
 * <b>入参</b>
 * <pre>
 *  请求URL, 不可为空
 *  uuid
 *  md5, 不可为空
 *  本地素材存储路径, 不可为空
 *  过期时间(秒), 大于0时生效
 *  是否拆分资源(1拆分)
 *  请求类型
 *  路径标记(1时在路径前拼接根路径)
 *  路径类型, 默认为3
 * </pre>
 *
 * <b>返回参数</b>
 * <pre>
 *  状态码
 * </pre>
 */
public final class AdPreload extends ParamBridgeHandler {

    @Override
    protected JSONObject buildJsonWith(final JsBridge bridge, final TaskRunner runner, final JSONObject param) {
        JSONObject result = null;
        try {
// context
            if (null == bridge) {
                return buildErrorJson(3);
            }
            final Context context = bridge.getAppContext();
            if (null == context) {
                return buildErrorJson(3);
            }

// url
            final String url = JsonUtils.getString(param, "url", null);
            if (null == url) {
                return buildErrorJson(2);
            }
// uuid
            String uuid;
            try {
                // uuid is first read as a long and turned into its decimal text; if that read
                // throws, the raw string is used instead, with "" as its default.
                uuid = String.valueOf(JsonUtils.getLong(param, "uuid", 0L));
            } catch (Throwable e) {
                uuid = JsonUtils.getString(param, "uuid", "");
            }
// md5
            final String md5 = JsonUtils.getString(param, "md5", null);
            if (null == md5) {
                return buildErrorJson(2);
            }
// path
            String path = JsonUtils.getString(param, "path", null);
            if (null == path) {
                return buildErrorJson(2);
            }
// expiry
            final long expiry = JsonUtils.getLong(param, "expiry", 0L);
// 是否需要拆分资源
            final int split = JsonUtils.getInt(param, "split", 0);
// 请求方式
            final String requestType = JsonUtils.getString(param, "requestType", "".trim() + "");
// 路径类型
            final int pathFlag = JsonUtils.getInt(param, "pathFlag", 0);
            // Only used when pathFlag is 1, as the key for the prefix read from JsPrefsHelper;
            // defaults to 3.
            final int pathType = JsonUtils.getInt(param, "pathType", 3);
// path字段
            if (1 == pathFlag) {
                // With pathFlag 1 the path becomes root path + stored prefix for pathType + given
                // path, joined with no separator added here, so the parts must carry their own
                // slashes.
                path = PathUtils.getRootPath() + JsPrefsHelper.readString(context, pathType) + path;
            }
// 开启任务
            final AdLoadTask task = (expiry > 0L)
                    ? new AdLoadTask(context, path, url, md5, uuid, (expiry * 1000L), 1 == split, requestType, bridge.getWidth()) : new AdLoadTask(context, path, url, md5, uuid, 1 == split, requestType, bridge.getWidth());
            TaskExecutor.execute(task);
            // Set after queuing, so status 0 means the task was submitted; a throw while building
            // or queuing leaves result null.
            result = buildErrorJson(0);
        } catch (Throwable e) {
            //
        }
        return result;
    }
}
