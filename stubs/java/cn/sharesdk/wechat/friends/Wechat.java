/*
 * Stand-in for ShareSDK (cn.sharesdk, MobTech), which no Maven Central package serves: the Wechat platform's name.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
	public static final String NAME = "Wechat";
}
