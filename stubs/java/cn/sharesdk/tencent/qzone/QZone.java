/*
 * Stand-in for ShareSDK (cn.sharesdk, MobTech), which no Maven Central package serves: the QZone platform's name.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {
	public static final String NAME = "QZone";
}
