/*
 * Serializable page of share ads that records its page index and page size. The backing list is
 * created on the first successful add, so a list with no ads added has size 0 and reports empty.
 * Null ads are rejected, and reads outside the range return null instead of throwing.
 */
package com.daldarix.upsdk.rice.os.download;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 分享广告列表对象
 */
public class ShareAdObjectList implements Serializable {

	/**
	 * 当前页码
	 */
	private int pageIndex;

	/**
	 * 每页数量
	 */
	private int perPageNumber;

	/**
	 * 当前的分享广告列表
	 */
	private ArrayList shareAds;

	/**
	 * Creates the list only when it is still null, so items already added are kept.
	 */
	private synchronized void ensureList() {
		if (shareAds == null) {
			shareAds = new ArrayList();
		}
	}

	/**
	 * 设置当前页码
	 * 
	 * @param pageIndex
	 */
	void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	/**
	 * Returns false for a null ad and otherwise the result of ArrayList.add, which is true.
	 */
	public boolean add(ShareAdObject shareAd) {
		boolean b = false;
		if (shareAd == null) {
			b = false;
		} else {
			ensureList();
			b = shareAds.add(shareAd);
		}
		return b;
	}

	/**
	 * 设置每页数量
	 * 
	 * @param perPageNumber
	 */
	void setPerPageNumber(int perPageNumber) {
		this.perPageNumber = perPageNumber;
	}

	public ShareAdObject get(int position) {
		ShareAdObject shareAdObj = null;
		// With 3 items, positions 0 to 2 return ads, and position 3 or -1 returns null.
		if (shareAds != null && position >= 0 && position < shareAds.size()) {
			shareAdObj = (ShareAdObject) shareAds.get(position);
		}
		return shareAdObj;
	}

	/**
	 * 当前页码
	 */
	public int getPageIndex() {
		return pageIndex;
	}

	/**
	 * 每页数量
	 */
	public int getPerPageNumber() {
		return perPageNumber;
	}

	/**
	 * 判断是否为空
	 */
	public boolean isEmpty() {
		return this.size() <= 0;
	}

	public int size() {
		// A list that was never created counts as size 0.
		return shareAds == null ? 0 : shareAds.size();
	}

}
