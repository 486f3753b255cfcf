/*
 * Layout and behavior settings for one ad view shown through the JS bridge, extending JsBaseInfo.
 * It holds size, gravity, padding, index, label, a mode, an anchor, the AdLayout itself, response
 * and handler factories, two config URLs, a uid, bit flags, a task id and a toolbar config. Values
 * are set after construction and read back by callers. isActive is true only for modes 1 through
 * 4, and setGravity maps 0 to the default gravity.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.bridge;

import com.daldarix.upsdk.rice.libs.adsbase.res.StringIds;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.factory.HandlerFactory;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.factory.ResponseFactory;
import com.daldarix.upsdk.rice.libs.adsbase.ui.layout.AdLayout;
import com.daldarix.upsdk.rice.libs.adsbase.web.model.anchor.Anchor;
import com.daldarix.upsdk.rice.libs.adsbase.widget.toolbar.ToolBarConfig;

public class JsViewConfig extends JsBaseInfo {
    /**
     * Resolved once from StringIds when the class is initialized and shared by all instances.
     */
    public static final String EXTRA_KEY = StringIds.getJsViewConfigKey();
    private int height = 0;
    private int width = 100;
    private int gravity = 17;
    private int padding = 0;
    private int index;
    private String label;
    /**
     * Starts at 0, which isActive treats as inactive until setMode assigns one of 1 to 4.
     */
    private int mode = 0;
    private Anchor anchor;
    private AdLayout view;
    private ResponseFactory responseFactory;
    private HandlerFactory handlerFactory;
    private String imageConfigUrl;
    private String webviewConfigUrl;
    private String uid;
    private int flags;
    private int taskId;
    /**
     * Created per instance; getToolBarConfig returns this same object, so callers change it in
     * place rather than replacing it.
     */
    private ToolBarConfig toolBarConfig = new ToolBarConfig();

    public JsViewConfig(int height, int width) {
        this.height = height;
        this.width = width;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setAnchor(Anchor val) {
        this.anchor = val;
    }

    public void setResponseFactory(ResponseFactory responseFactory) {
        this.responseFactory = responseFactory;
    }

    public void setHandlerFactory(HandlerFactory handlerFactory) {
        this.handlerFactory = handlerFactory;
    }

    public void setView(AdLayout view) {
        this.view = view;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isActive() {
        // Any mode outside 1 to 4, including the default 0 and negative values, counts as
        // inactive.
        return this.mode == 2 || this.mode == 1 || this.mode == 4 || this.mode == 3;
    }

    public String getLabel() {
        return this.label;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getMode() {
        return this.mode;
    }

    // 0 falls back to the default gravity (17)
    public void setGravity(int gravity) {
        if (gravity == 0) {
            gravity = 17;
        }
        this.gravity = gravity;
    }

    public int getPadding() {
        return this.padding;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getGravity() {
        return this.gravity;
    }

    public HandlerFactory getHandlerFactory() {
        return this.handlerFactory;
    }

    public ResponseFactory getResponseFactory() {
        return this.responseFactory;
    }

    public int getIndex() {
        return this.index;
    }

    public AdLayout getView() {
        return this.view;
    }

    public Anchor getAnchor() {
        return this.anchor;
    }

    public void setImageConfigUrl(String imageConfigUrl) {
        this.imageConfigUrl = imageConfigUrl;
    }

    public void setWebviewConfigUrl(String webviewConfigUrl) {
        this.webviewConfigUrl = webviewConfigUrl;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /** 0x08 导航条, 0x10 工具条, 0x20 积分单位提示 */
    public int getFlags() {
        return this.flags;
    }

    public void setFlags(int flags) {
        // Bits are combined by OR, so a view with both bars set holds 0x08 | 0x10 = 0x18.
        this.flags = flags;
    }

    /** 页面关闭时随广播发出的任务 ID, 0 为不发 */
    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getTaskId() {
        return this.taskId;
    }

    public ToolBarConfig getToolBarConfig() {
        return this.toolBarConfig;
    }
}
