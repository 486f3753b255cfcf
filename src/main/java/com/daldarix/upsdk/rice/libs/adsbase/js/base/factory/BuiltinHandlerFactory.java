package com.daldarix.upsdk.rice.libs.adsbase.js.base.factory;

import com.daldarix.upsdk.rice.libs.adsbase.js.adbridge.AdLoadAction;
import com.daldarix.upsdk.rice.libs.adsbase.js.adbridge.BitmapLoadAction;
import com.daldarix.upsdk.rice.libs.adsbase.js.adbridge.CallbackAction;
import com.daldarix.upsdk.rice.libs.adsbase.js.adbridge.CloseActivityAction;
import com.daldarix.upsdk.rice.libs.adsbase.js.adbridge.ShowAdAction;
import com.daldarix.upsdk.rice.libs.adsbase.js.adbridge.StatusCheckAction;
import com.daldarix.upsdk.rice.libs.adsbase.js.adbridge.StatusQueryAction;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.BaseBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.BridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsListener;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsViewConfig;
import com.daldarix.upsdk.rice.libs.adsbase.js.cache.CacheLookup;
import com.daldarix.upsdk.rice.libs.adsbase.js.cache.CacheRemove;
import com.daldarix.upsdk.rice.libs.adsbase.js.cache.CacheStore;
import com.daldarix.upsdk.rice.libs.adsbase.js.cache.CacheStoreAll;
import com.daldarix.upsdk.rice.libs.adsbase.js.device.AdPreload;
import com.daldarix.upsdk.rice.libs.adsbase.js.device.AdRequestSender;
import com.daldarix.upsdk.rice.libs.adsbase.js.device.DeviceStateInfo;
import com.daldarix.upsdk.rice.libs.adsbase.js.device.StatusOnly;
import com.daldarix.upsdk.rice.libs.adsbase.js.device.ValueReader;
import com.daldarix.upsdk.rice.libs.adsbase.js.jsbridge.AppInstalledHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.jsbridge.AppInstalledVersionHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.jsbridge.AppStatusHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.jsbridge.DeviceInfoHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.jsbridge.ImageLoadHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.jsbridge.OpenAppHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.jsbridge.ShowAdHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.system.DeviceMemoryInfo;
import com.daldarix.upsdk.rice.libs.adsbase.js.system.StorageInfo;
import com.daldarix.upsdk.rice.os.webcache.js.AssetStatusHandler;
import com.daldarix.upsdk.rice.os.webcache.js.CacheClearHandler;
import com.daldarix.upsdk.rice.os.webcache.js.CacheDownloadHandler;
import com.daldarix.upsdk.rice.os.webcache.js.CachePreloadHandler;
import com.daldarix.upsdk.rice.os.webcache.js.CacheUpdateHandler;

/**
 * 内置的 Js 处理器表(模块, 动作) 与 Js 调用的分发入口.
 * <pre>
 * 模块 1 页面: 0 AdLoadAction, 1 BitmapLoadAction, 2 ShowAdAction, 3 CallbackAction, 4 CloseActivityAction, 5 StatusCheckAction, 6 StatusQueryAction
 * 模块 2 缓存: 0 CacheLookup, 1 CacheStore, 2 CacheStoreAll, 3 CacheRemove
 * 模块 3 设备: 0 AdPreload, 1 AdRequestSender, 2 DeviceStateInfo, 3 StatusOnly, 4 ValueReader
 * 模块 4 系统: 0 DeviceMemoryInfo, 1 StorageInfo
 * 模块 5 应用: 0 AppInstalledHandler, 1 AppInstalledVersionHandler, 2 ShowAdHandler, 3 ImageLoadHandler, 4 AppStatusHandler, 5 OpenAppHandler, 6 DeviceInfoHandler
 * 模块 6 页面资源: 0 CacheClearHandler, 1 CacheUpdateHandler, 2 AssetStatusHandler, 3 CachePreloadHandler, 4 CacheDownloadHandler
 * </pre>
 * 请求为 {"params": {...}}, 应答为 {"code": 0 成功 / 2 参数错误 / 3 出错 / 4 不支持, "data": ...}
 */
public class BuiltinHandlerFactory extends HandlerFactory {

	private static final long serialVersionUID = 1L;

	@Override
	public BridgeHandler createHandler(int module, int action) {
		switch (module) {
		case 1:
			switch (action) {
			case 0: return new AdLoadAction();
			case 1: return new BitmapLoadAction();
			case 2: return new ShowAdAction();
			case 3: return new CallbackAction();
			case 4: return new CloseActivityAction();
			case 5: return new StatusCheckAction();
			case 6: return new StatusQueryAction();
			}
			break;
		case 2:
			switch (action) {
			case 0: return new CacheLookup();
			case 1: return new CacheStore();
			case 2: return new CacheStoreAll();
			case 3: return new CacheRemove();
			}
			break;
		case 3:
			switch (action) {
			case 0: return new AdPreload();
			case 1: return new AdRequestSender();
			case 2: return new DeviceStateInfo();
			case 3: return new StatusOnly();
			case 4: return new ValueReader();
			}
			break;
		case 4:
			switch (action) {
			case 0: return new DeviceMemoryInfo();
			case 1: return new StorageInfo();
			}
			break;
		case 5:
			switch (action) {
			case 0: return new AppInstalledHandler();
			case 1: return new AppInstalledVersionHandler();
			case 2: return new ShowAdHandler();
			case 3: return new ImageLoadHandler();
			case 4: return new AppStatusHandler();
			case 5: return new OpenAppHandler();
			case 6: return new DeviceInfoHandler();
			}
			break;
		case 6:
			switch (action) {
			case 0: return new CacheClearHandler();
			case 1: return new CacheUpdateHandler();
			case 2: return new AssetStatusHandler();
			case 3: return new CachePreloadHandler();
			case 4: return new CacheDownloadHandler();
			}
			break;
		}
		return null;
	}

	@Override
	public boolean canHandle(int module) {
		return module >= 1 && module <= 6;
	}

	/**
	 * 分发一次 Js 调用: 先用页面配置的处理器工厂(config.getCallback()), 再用内置表.
	 * 处理器得到页面配置的应答工厂(config.getListener()) 与 listener. 没有处理器时应答 4.
	 */
	public static String dispatch(JsBridge bridge, TaskRunner runner, JsViewConfig config, JsListener listener,
			int module, int action, String param) {
		BridgeHandler handler = null;
		HandlerFactory custom = config == null ? null : config.getCallback();
		if (custom != null && custom.canHandle(module)) {
			handler = custom.createHandler(module, action);
		}
		if (handler == null) {
			handler = new BuiltinHandlerFactory().createHandler(module, action);
		}
		if (handler == null) {
			return BaseBridgeHandler.buildErrorString(4);
		}
		if (handler instanceof BaseBridgeHandler) {
			((BaseBridgeHandler) handler).setFactory(config == null ? null : config.getListener());
			((BaseBridgeHandler) handler).setListener(listener);
		}
		return handler.handle(bridge, runner, param);
	}
}
