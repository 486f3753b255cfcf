/*
 * Serializable holder for an owner, tag, content, an optional error message and an encoded-data
 * string. Its state code is kept in step with whether encoded data is present, and only
 * setEncodedData changes that code.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.bridge;

import com.daldarix.upsdk.utils.device.StringUtils;

import java.io.Serializable;

public class JsBaseInfo implements Serializable {
    private String owner;
    private String tag;
    private String content;
    private String errorMessage = null;
    /**
     * Starts at 1, the no-data value, so an instance whose setEncodedData was never called reports
     * state 1.
     */
    private int state = 1;
    private String encodedData;

    public int getState() {
        return this.state;
    }

    public String getEncodedData() {
        return this.encodedData;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContent() {
        return this.content;
    }

    public String getOwner() {
        return this.owner;
    }

    public String getTag() {
        return this.tag;
    }

    // state is 2 when encoded data is present, otherwise 1
    public void setEncodedData(String encodedData) {
        // State follows the normalized value, not the raw argument, so an input that
        // StringUtils.normalize turns into null leaves state at 1.
        this.encodedData = StringUtils.normalize(encodedData);
        if (this.encodedData == null) {
            this.state = 1;
        } else {
            this.state = 2;
        }
    }

    public void setContent(String content) {
        this.content = content;
    }
}
