/*
 * Holds page metadata: title, URL, host name, category, author, summary and icon, with each string
 * setter passing its value through StringUtils.normalize. Only the title starts with a non-null
 * default, and setTitle keeps the current title when the new value normalizes to null. hasPageUrl
 * reports whether a non-empty URL is set.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.bridge;

import com.daldarix.upsdk.utils.device.StringUtils;

public class JsPageInfo {
    private String title = "网页快捷方式";
    private String pageUrl;
    private String hostName;
    private String category;
    private String author;
    private String summary;
    private String icon;

    public String getTitle() {
        return this.title;
    }

    // Keeps the current title when the given one normalizes to null
    public void setTitle(String title) {
        // If normalize throws, the exception is swallowed and the raw argument is stored as given,
        // even if it is null.
        try {
            title = StringUtils.normalize(title);
            if (title == null) {
                return;
            }
        } catch (Throwable th) {
        }
        this.title = title;
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = StringUtils.normalize(pageUrl);
    }

    public String getHostName() {
        return this.hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = StringUtils.normalize(hostName);
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = StringUtils.normalize(category);
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = StringUtils.normalize(author);
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String summary) {
        this.summary = StringUtils.normalize(summary);
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = StringUtils.normalize(icon);
    }

    public boolean hasPageUrl() {
        // Requires the URL to be both non-null and of non-zero length.
        return this.pageUrl != null && this.pageUrl.length() > 0;
    }
}
