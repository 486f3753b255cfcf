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
    public void setTitle(String title1) {
        try {
            title1 = StringUtils.normalize(title1);
            if (title1 == null) {
                return;
            }
        } catch (Throwable th) {
        }
        this.title = title1;
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public void setPageUrl(String pageURL1) {
        this.pageUrl = StringUtils.normalize(pageURL1);
    }

    public String getHostName() {
        return this.hostName;
    }

    public void setHostName(String hostName1) {
        this.hostName = StringUtils.normalize(hostName1);
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category1) {
        this.category = StringUtils.normalize(category1);
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author1) {
        this.author = StringUtils.normalize(author1);
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String summary1) {
        this.summary = StringUtils.normalize(summary1);
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon1) {
        this.icon = StringUtils.normalize(icon1);
    }

    public boolean hasPageUrl() {
        return this.pageUrl != null && this.pageUrl.length() > 0;
    }
}
