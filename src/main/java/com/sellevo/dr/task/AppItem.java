package com.sellevo.dr.task;

/**
 * 正在运行的应用进程
 */
public final class AppItem {
    private final String packageName;

    public AppItem(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
