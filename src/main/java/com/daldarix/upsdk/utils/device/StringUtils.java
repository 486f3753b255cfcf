/*
 * Static string helpers that wrap text in HTML font-colour or bold tags, check for empty or blank
 * input, and return fixed URL and script prefixes. Others use regexes to extract the first digit
 * or non-digit run and to check a mobile number format. The methods are independent of each other.
 * Only the prefix getters share a value, through getBaseUrl.
 */
package com.daldarix.upsdk.utils.device;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	/**
	 * a wrapper for <font color"something"></font><br>
	 * eg: green -- <font color"green"></font>
	 * 
	 * @param src
	 * @param colorTag
	 *            eg:green | #FFFFFF
	 * @return
	 */
	public static String wrapInFontColor(String src, String colorTag) {
		return "<font color=\"" + colorTag + "\">" + src + "</font>";
	}

	/**
	 * 任意一个为空即返回true
	 */
	public static boolean isEmpty(String... srcs) {
		// A null array or no arguments counts as empty. Otherwise a single null or zero-length
		// element is enough for true, while whitespace such as " " does not count as empty.
		if (srcs == null || srcs.length == 0)
			return true;
		for (String src : srcs) {
			if (src == null || "".equals(src) || src.length() == 0)
				return true;
		}
		return false;
	}

	public static boolean isAnyEmpty(String... srcs) {
		return isEmpty(srcs);
	}

	/**
	 * 去除首尾空白, 空串返回null
	 */
	public static String normalize(String src) {
		if (src == null)
			return null;
		String s = src.trim();
		// For example, "  ab " becomes "ab", and "   " becomes null after trimming.
		return s.length() == 0 ? null : s;
	}

	/** 广告页面(web资源)服务器的地址前缀 */
	public static String getBaseUrl() {
		return "http://cdn.rice-sdk.example/";
	}

	/**
	 * getPrefix and getUrlPrefix both return getBaseUrl's value, so changing that one method
	 * changes all three.
	 */
	public static String getPrefix() {
		return getBaseUrl();
	}

	public static String getUrlPrefix() {
		return getBaseUrl();
	}

	public static String getScriptPrefix() {
		return "javascript:";
	}

	/**
	 * 获取字符串中第一个非数字串
	 * 
	 * @param src
	 * @return
	 */
	public static String firstNonDigitRun(String src) {
		String regex = "\\D+";
		Pattern p = Pattern.compile(regex);
		// A null src makes matcher throw NullPointerException. For example, "ab12cd" yields "ab",
		// and "123" has no non-digit run, so "" is returned.
		Matcher m = p.matcher(src);

		if (m.find()) {
			return m.group(0);
		}
		return "";
	}

	/**
	 * 获取字符串中第一个数字串
	 * 
	 * @param src
	 * @return
	 */
	public static String firstDigitRun(String src) {
		String regex = "\\d+";
		Pattern p = Pattern.compile(regex);
		// Only the first match is returned, so "ab12cd34" yields "12", and a string without digits
		// gives "".
		Matcher m = p.matcher(src);

		if (m.find()) {
			return m.group(0);
		}
		return "";
	}

	/**
	 * 手机号有效性判断
	 * 
	 * @param src
	 * @return
	 */
	public static boolean isValidPhoneNumber(String src) {
		// matches() must cover the whole string. A valid number is therefore a three-digit prefix
		// from the listed groups followed by exactly eight digits, eleven digits in all, with no
		// spaces or country code.
		String regex = "^((13[0-9])|(14[5,7])|(15[^4,\\D])|(17[0,6-8])|(18[0-9]))\\d{8}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(src);
		return m.matches();
	}

	/**
	 * 加粗字符串
	 * 
	 * @param src
	 * @return
	 */
	public static String wrapInStrong(String src) {
		return "<strong>" + src + "</strong>";
	}
}
