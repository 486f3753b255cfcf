package com.daldarix.upsdk.utils.tablayout;

/**
 * 一个标签的数据：标题与选中/未选中图标（0表示无图标）
 */
public interface TabEntity {

	String getTabTitle();

	int getTabSelectedIcon();

	int getTabUnselectedIcon();
}
