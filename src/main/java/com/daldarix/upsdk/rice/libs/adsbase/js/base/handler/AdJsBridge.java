/*
 * Implements the JsBridge calls for an ad view by turning each into work on an AdController, a
 * stats reporter, a download manager, a dialog or a new QDActivityA page, and reports the outcome
 * as a ResultCode. The constructor keeps the Activity when one is given, plus the application
 * context. The JsViewConfig request supplies the width, height, owner URL and factories that later
 * calls read and pass on. Work that should not run inline is wrapped in the package's Runnable
 * classes and posted through the TaskExecutor singleton; those runnables read the activity,
 * appContext, adapter and request fields directly. The action methods catch Throwable and return
 * Exception or null instead of throwing.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.base.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.daldarix.upsdk.rice.QDActivityA;
import com.daldarix.upsdk.net.TaskExecutor;
import com.daldarix.upsdk.utils.device.StringUtils;
import com.daldarix.upsdk.rice.libs.adsbase.js.ResultCode;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsCallbackItem;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsConfigList;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsPayload;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsPrefsHelper;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsRequestInfo;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsScreenConfig;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsViewConfig;
import com.daldarix.upsdk.rice.libs.adsbase.event.report.stats.StatsReporter;
import com.daldarix.upsdk.rice.libs.adsbase.ui.layout.AdLayout;
import com.daldarix.upsdk.rice.libs.adsbase.support.info.DeviceInfo;
import com.daldarix.upsdk.rice.libs.adsbase.ui.widget.controller.AdController;

import java.net.URLEncoder;

public class AdJsBridge implements JsBridge {
	/**
	 * Set only when the constructor's context is an Activity. When it is null, showDialog returns
	 * Exception and startPage launches with FLAG_ACTIVITY_NEW_TASK.
	 */
	protected Activity activity;
	/**
	 * Application context of the constructor's context, used for stats, downloads, preference
	 * reads and data queries, and as the fallback for starting the page.
	 */
	public Context appContext;
	protected AdController adapter;
	/**
	 * Source config for this bridge: openPage copies layout fields and factories from it, start
	 * loads its owner URL, and getWidth and getHeight read it.
	 */
	protected JsViewConfig request;

	public AdJsBridge(Context context, AdController adapter, JsViewConfig request) {
		if (context instanceof Activity) {
			this.activity = (Activity) context;
		}
		this.appContext = context.getApplicationContext();
		this.adapter = adapter;
		this.request = request;
	}

	/**
	 * Returns the Activity when one was given, else the application context; startPage launches
	 * the page through it.
	 */
	protected Context resolveContext() {
		return this.activity != null ? this.activity : this.appContext;
	}

	@Override
	public ResultCode changeVolume(int type, int volume, float left) {
		// Passes all three values to performAction. A false return maps to Exception just like a
		// thrown error, so a caller cannot tell the two apart.
		try {
			return this.adapter.performAction(type, volume, left) ? ResultCode.Success : ResultCode.Exception;
		} catch (Throwable t) {
			return ResultCode.Exception;
		}
	}

	@Override
	public ResultCode reportStats(int type, JsPayload payload) {
		try {
			StatsReporter.report(this.appContext, payload, type);
			return ResultCode.Success;
		} catch (Throwable t) {
			return ResultCode.Exception;
		}
	}

	@Override
	public ResultCode loadAd(JsRequestInfo info, JsCallbackItem callback) {
		try {
			// Only queues the download. Success means TaskExecutor accepted the task, not that the
			// ad loaded, because LoadAdRunnable swallows any download failure.
			return TaskExecutor.getInstance().post(new LoadAdRunnable(this, info, callback)) ? ResultCode.Success
					: ResultCode.Exception;
		} catch (Throwable t) {
			return ResultCode.Exception;
		}
	}

	/**
	 * Builds a fresh config sized from this bridge's height and width, taking layout fields and
	 * factories from the source request and tag, content, data and owner from target. A
	 * JsScreenConfig request also copies margins, fixed sizes, ratios and the full-screen flag,
	 * and is shown through showDialog. Any other request is wrapped as a single-item JsConfigList
	 * and passed to startPage. A null target returns Exception.
	 */
	@Override
	public ResultCode openPage(JsViewConfig target) {
		try {
			if (target == null) {
				return ResultCode.Exception;
			}
			if ((this.request instanceof JsScreenConfig)) {
				JsScreenConfig src = (JsScreenConfig) this.request;
				JsScreenConfig config = new JsScreenConfig(getHeight(), getWidth());
				config.setRightMargin(src.getRightMargin());
				config.setLeftMargin(src.getLeftMargin());
				config.setFixedWidth(src.getFixedWidth());
				config.setFixedHeight(src.getFixedHeight());
				config.setWidthRatio(src.getWidthRatio());
				config.setHeightRatio(src.getHeightRatio());
				config.setMode(src.getMode());
				config.setLabel(src.getLabel());

				// A target padding of 0 counts as unset, so the source padding is kept. For
				// example, target 0 and source 8 gives 8, while target 4 and source 8 gives 4.
				if (target.getPadding() != 0) {
					config.setPadding(target.getPadding());
				} else {
					config.setPadding(src.getPadding());
				}
				// The target view is always used when present. If the source view has an index
				// other than -1, that index is first written onto the target's AdLayout object
				// itself, so the caller's view is changed.
				if (target.getView() != null) {
					if ((src.getView() == null) || (src.getView().index == -1)) {
						config.setView(target.getView());
					} else {
						AdLayout view = target.getView();
						view.index = src.getView().index;
						config.setView(view);
					}
				} else {
					config.setView(src.getView());
				}
				config.setTag(target.getTag());
				config.setContent(target.getContent());
				config.setEncodedData(target.getEncodedData());
				config.setFullScreen(src.isFullScreen());
				// With an empty error message the target owner is used as is. Otherwise the owner
				// becomes the base URL, then the string JsPrefsHelper returns for this bridge's
				// height, then the error message.
				if (StringUtils.isAnyEmpty(new String[] { target.getErrorMessage() })) {
					config.setOwner(target.getOwner());
				} else {
					String owner = StringUtils.getBaseUrl();
					owner = owner + JsPrefsHelper.readString(this.appContext, getHeight());
					owner = owner + target.getErrorMessage();
					config.setOwner(owner);
				}
				// Handler factory, response factory and anchor always come from the source
				// request, never from target.
				config.setHandlerFactory(src.getHandlerFactory());
				config.setResponseFactory(src.getResponseFactory());
				config.setAnchor(src.getAnchor());

				return showDialog(config);
			} else {
				JsViewConfig src = this.request;
				JsViewConfig config = new JsViewConfig(getHeight(), getWidth());
				config.setMode(src.getMode());
				config.setLabel(src.getLabel());

				// Same padding, view and owner rules as the screen branch, without margins, fixed
				// sizes, ratios or the full-screen flag.
				if (target.getPadding() != 0) {
					config.setPadding(target.getPadding());
				} else {
					config.setPadding(src.getPadding());
				}
				if (target.getView() != null) {
					if ((src.getView() == null) || (src.getView().index == -1)) {
						config.setView(target.getView());
					} else {
						AdLayout view = target.getView();
						view.index = src.getView().index;
						config.setView(view);
					}
				} else {
					config.setView(src.getView());
				}
				config.setTag(target.getTag());
				config.setContent(target.getContent());
				config.setEncodedData(target.getEncodedData());
				if (StringUtils.isAnyEmpty(new String[] { target.getErrorMessage() })) {
					config.setOwner(target.getOwner());
				} else {
					String owner = StringUtils.getBaseUrl();
					owner = owner + JsPrefsHelper.readString(this.appContext, getHeight());
					owner = owner + target.getErrorMessage();
					config.setOwner(owner);
				}
				config.setHandlerFactory(src.getHandlerFactory());
				config.setResponseFactory(src.getResponseFactory());
				config.setAnchor(src.getAnchor());

				JsConfigList conf = new JsConfigList();
				conf.addItem(config);

				return startPage(conf);
			}
		} catch (Throwable t) {
			return ResultCode.Exception;
		}
	}

	/**
	 * Launches QDActivityA with only the list's first config as an extra, so any further items are
	 * ignored. A null first item returns Success without launching anything. Factories missing on
	 * the config are filled from the request before it goes into the intent; if that step throws,
	 * the launch still proceeds.
	 */
	@Override
	public ResultCode startPage(JsConfigList configList) {
		try {
			JsViewConfig config = configList.getItem(0);
			if (config == null) {
				return ResultCode.Success;
			}
			try {
				if (this.request != null) {
					if ((this.request.getHandlerFactory() != null) && (config.getHandlerFactory() == null)) {
						config.setHandlerFactory(this.request.getHandlerFactory());
					}
					if ((this.request.getResponseFactory() != null) && (config.getResponseFactory() == null)) {
						config.setResponseFactory(this.request.getResponseFactory());
					}
				}
			} catch (Throwable t) {
			}
			Intent intent = null;
			if (this.activity != null) {
				intent = new Intent(this.activity, QDActivityA.class);
			} else {
				intent = new Intent(this.appContext, QDActivityA.class);
				// FLAG_ACTIVITY_NEW_TASK, required when starting from a non-activity context
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			intent.putExtra(JsViewConfig.EXTRA_KEY, config);
			resolveContext().startActivity(intent);
		} catch (Throwable t) {
			return ResultCode.Exception;
		}
		return ResultCode.Success;
	}

	/**
	 * Like dispatchCommand and reportEvent below, this returns UnSupport without doing anything.
	 */
	@Override
	public ResultCode openBrowser(JsScreenConfig config) {
		return ResultCode.UnSupport;
	}

	@Override
	public ResultCode dispatchCommand(String action) {
		return ResultCode.UnSupport;
	}

	@Override
	public ResultCode reportEvent(String event, String type, String desc, long timeline) {
		return ResultCode.UnSupport;
	}

	/**
	 * Delegates to DeviceInfo with the application context. Any error becomes null, so callers
	 * must handle a null result.
	 */
	@Override
	public String callAdApi(JsPayload payload) {
		try {
			return DeviceInfo.callAdApi(getAppContext(), payload);
		} catch (Throwable t) {
			return null;
		}
	}

	/**
	 * Passes this bridge's width as the last argument to DeviceInfo.query, and returns null on any
	 * error.
	 */
	@Override
	public String queryData(String key, String arg) {
		try {
			return DeviceInfo.query(getAppContext(), key, arg, getWidth());
		} catch (Throwable t) {
			return null;
		}
	}

	/**
	 * Replaces the controller used by the action methods. Runnables that are already queued read
	 * this field only when they run, so they use the new controller.
	 */
	@Override
	public void setAdapter(AdController adapter) {
		this.adapter = adapter;
	}

	/**
	 * Requires an Activity, because the dialog is built on it; without one this returns Exception.
	 * Missing factories are filled from the request first, and then ShowDialogRunnable is posted,
	 * so Success only means the task was queued.
	 */
	@Override
	public ResultCode showDialog(JsScreenConfig config) {
		try {
			if (this.activity == null) {
				return ResultCode.Exception;
			}
			try {
				if (this.request != null) {
					if ((this.request.getHandlerFactory() != null) && (config.getHandlerFactory() == null)) {
						config.setHandlerFactory(this.request.getHandlerFactory());
					}
					if ((this.request.getResponseFactory() != null) && (config.getResponseFactory() == null)) {
						config.setResponseFactory(this.request.getResponseFactory());
					}
				}
			} catch (Throwable e) {
			}
			return TaskExecutor.getInstance().post(new ShowDialogRunnable(this, config)) ? ResultCode.Success
					: ResultCode.Exception;
		} catch (Throwable t) {
			return ResultCode.Exception;
		}
	}

	/**
	 * Reuses performAction with the position as the first argument and -1 and -1.0 as the other
	 * two.
	 */
	@Override
	public ResultCode seekTo(int pos) {
		try {
			return this.adapter.performAction(pos, -1, -1.0F) ? ResultCode.Success : ResultCode.Exception;
		} catch (Throwable t) {
			return ResultCode.Exception;
		}
	}

	@Override
	public Activity getActivity() {
		return this.activity;
	}

	@Override
	public Context getAppContext() {
		return this.appContext;
	}

	/**
	 * Returns Exception when the controller returns false or throws, and also when no controller
	 * is set.
	 */
	@Override
	public ResultCode prepare() {
		try {
			return this.adapter.prepare() ? ResultCode.Success : ResultCode.Exception;
		} catch (Throwable t) {
			return ResultCode.Exception;
		}
	}

	/**
	 * Needs both the request and the adapter. It first clears the controller's page history,
	 * inline on the main thread or posted otherwise, and ignores any failure in that step. It then
	 * either posts the request's data to the owner URL or loads the owner URL. Off the main thread
	 * that work is posted as PostRunnable or SeekRunnable, and Success only means the post was
	 * accepted. On the main thread a false result from postPage or loadPage returns Exception.
	 */
	@Override
	public ResultCode start() {
		try {
			if ((this.request == null) || (this.adapter == null)) {
				return ResultCode.Exception;
			}
			try {
				if (TaskExecutor.isMainThread()) {
					this.adapter.clearPageHistory();
				} else {
					TaskExecutor.getInstance().post(new StartRunnable(this));
				}
			} catch (Throwable t) {
			}
			// state 2 with data: post the url-encoded data, otherwise load the url directly
			if ((this.request.getState() == 2) && (this.request.getEncodedData() != null)) {
				if (TaskExecutor.isMainThread()) {
					if (this.adapter.postPage(this.request.getOwner(),
							URLEncoder.encode(this.request.getEncodedData(), "UTF-8").getBytes("UTF-8"))) {
						return ResultCode.Success;
					}
				} else if (TaskExecutor.getInstance().post(new PostRunnable(this))) {
					return ResultCode.Success;
				}
			} else {
				if (TaskExecutor.isMainThread()) {
					if (this.adapter.loadPage(this.request.getOwner())) {
						return ResultCode.Success;
					}
				} else if (TaskExecutor.getInstance().post(new SeekRunnable(this))) {
					return ResultCode.Success;
				}
			}
			return ResultCode.Exception;
		} catch (Throwable t) {
			return ResultCode.Exception;
		}
	}

	/**
	 * Returns 0 when there is no request; openPage uses this value to size new configs and
	 * queryData passes it on.
	 */
	@Override
	public int getWidth() {
		return this.request != null ? this.request.getWidth() : 0;
	}

	/**
	 * Returns 0 when there is no request; openPage also passes this value to
	 * JsPrefsHelper.readString when building an owner.
	 */
	@Override
	public int getHeight() {
		return this.request != null ? this.request.getHeight() : 0;
	}

	/**
	 * Reads the request's gravity value, so the request must be set before this is called.
	 */
	@Override
	public int getDuration() {
		return this.request.getGravity();
	}
}
