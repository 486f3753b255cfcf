/*
 * Holds one task from any ad source: display text, reward, weight, the source platform, and the
 * source's own objects (summary, ad info, stats and download config). Setters and getters store
 * and return references as given, so a tags list passed in stays shared with the caller. Ordering
 * by weight makes lists sortable with the heaviest task first.
 */
package com.daldarix.upsdk.tasks;

import com.daldarix.upsdk.model.CountInfo;
import com.daldarix.upsdk.model.ItemInfo;
import com.daldarix.upsdk.rice.os.download.AppSummaryObject;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskRecord extends TaskBase implements Serializable, Comparable {
    private String iconUrl;
    private double reward;
    private String description;
    private String appName;
    private String packageName;
    private String intro;
    private TaskInfo downloadConfig;
    private ItemInfo adInfo;
    private CountInfo adStats;
    private AppSummaryObject summary;
    private String track;
    private String appSize;
    private String setupTips;
    private ArrayList tags;
    private AdPlatform platform;
    /**
     * weight is only a sort key; reward is a separate field and plays no part in ordering.
     */
    private double weight;
    private String extra;

    public TaskRecord() {
    }

    @Override
    public int compareTo(Object another) {
        return this.compareByWeight((TaskRecord) another);
    }

    // Sorts by weight, highest first
    public int compareByWeight(TaskRecord another) {
        // With weights 2.0 and 5.0, the lighter record returns 1 and so sorts after the heavier
        // one. Equal weights give 0. A NaN weight makes every comparison false, so it ties with
        // everything.
        int result = 0;
        if (this.weight != another.weight) {
            if (this.weight < another.weight) {
                result = 1;
            } else if (this.weight > another.weight) {
                result = -1;
            }
        }

        return result;
    }

    public AdPlatform getPlatform() {
        return this.platform;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setAdInfo(ItemInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setAdStats(CountInfo adStats) {
        this.adStats = adStats;
    }

    public void setSummary(AppSummaryObject summary) {
        this.summary = summary;
    }

    public void setPlatform(AdPlatform platform) {
        this.platform = platform;
    }

    public void setDownloadConfig(TaskInfo downloadConfig) {
        this.downloadConfig = downloadConfig;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTags(ArrayList tags) {
        this.tags = tags;
    }

    public AppSummaryObject getSummary() {
        return this.summary;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ItemInfo getAdInfo() {
        return this.adInfo;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public CountInfo getAdStats() {
        return this.adStats;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public TaskInfo getDownloadConfig() {
        return this.downloadConfig;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setSetupTips(String setupTips) {
        this.setupTips = setupTips;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public double getWeight() {
        return this.weight;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getAppSize() {
        return this.appSize;
    }

    public String getSetupTips() {
        return this.setupTips;
    }

    public ArrayList getTags() {
        return this.tags;
    }

    public double getReward() {
        return this.reward;
    }

    public String getExtra() {
        return this.extra;
    }
}
