/*
 * Stand-in for ShareSDK (cn.sharesdk, MobTech), which no Maven Central package serves: the QQ platform's name.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
	public static final String NAME = "QQ";
}
