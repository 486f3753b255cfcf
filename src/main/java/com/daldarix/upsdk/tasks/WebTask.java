/*
 * One web task, built by TaskDispatcher.fetchTaskList from a JSON entry's "title", "desc", "icon",
 * "price" and "url".
 */
package com.daldarix.upsdk.tasks;

public class WebTask extends TaskBase {
    /**
     * Filled through optDouble, so it is NaN when the entry has no usable number.
     */
    private double price;
    private String iconUrl;
    private String description;
    private String title;
    private String url;

    public WebTask() {
    }

    public double getPrice() {
        return this.price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }
}
