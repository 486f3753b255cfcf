/*
 * Serializable model of one share ad. Package-private setters fill it in, public getters expose
 * it, and isValid checks it before use. The constructor stamps a request id, and the fields that
 * mark a state as unset (content type and shared state) start at -1. isValid walks the checks in
 * order and fails at the first one that does not hold; toString renders the main fields as labeled
 * text.
 */
package com.daldarix.upsdk.rice.os.download;

import com.daldarix.upsdk.utils.device.StringUtils;
import com.daldarix.upsdk.rice.os.df.strings.DecryptedStrings;

import java.io.Serializable;

/**
 * 分享广告对象.<br/>
 */
public class ShareAdObject implements Serializable {

	/**
	 * 请求所有类型原生广告数据
	 */
	public static final int REQUEST_ALL = 1;

	/**
	 * 请求标识:SDK生成的该次请求标识，总以“y_”开头
	 */
	private String requestId;

	/**
	 * 分享广告主键Id
	 */
	protected int adId;

	/**
	 * 分享广告名称
	 */
	protected String adName;

	/**
	 * 分享广告标语，有效时不超过512字节
	 */
	protected String adSlogan;

	/**
	 * 积分单位
	 */
	protected String pointsUnit;

	/**
	 * icon地址
	 */
	protected String iconUrl;

	/**
	 * 积分
	 */
	protected float points;

	/**
	 * 分享广告描述内容
	 */
	protected String showContent;

	/**
	 * 允许显示次数
	 */
	protected int balanceShowCount;

	/**
	 * 内容类型: web 为 0, image 为 1
	 */
	protected int shareContentType = -1;

	/**
	 * 是否已经分享,1 已经分享; 其它 未分享
	 */
	protected int sharedState = -1;
	/**
	 * 应用广告权重
	 */
	protected int adWeight;

	/**
	 * 分享广告默认内容
	 */
	protected String shareContent;

	/**
	 * 应用广告总共显示次数
	 */
	protected int adTotalCount;

	/**
	 * 控制自定义字段，有效时不超过10240字节
	 */
	protected String adDetailContent;

	/**
	 * 应用置顶次数权重
	 */
	protected int adPosition;

	/**
	 * 应用描述
	 */
	protected String adDescription;

	/**
	 * 总收益
	 */
	protected float totalIncome;

	public ShareAdObject() {
		// generate request identity.
		StringBuilder sb = new StringBuilder(24);
		// Builds the request id as "y_3_" followed by the current time in milliseconds, so 12345
		// gives "y_3_12345" and the "y_" prefix check in isValid passes.
		sb.append("y_");
		sb.append(3).append("_");
		sb.append(System.currentTimeMillis());
		this.requestId = sb.toString();
	}

	String getRequestId() {
		return this.requestId;
	}

	void setPoints(float points) {
		this.points = points;
	}

	void setAdId(int adId) {
		this.adId = adId;
	}

	void setPointsUnit(String pointsUnit) {
		this.pointsUnit = pointsUnit;
	}

	/**
	 * Maps true to 1 and false to 0. The initial -1 means the state was never set, and
	 * hasAdSharedBefore is true only for 1.
	 */
	void setSharedState(boolean hasShared) {
		this.sharedState = hasShared ? 1 : 0;
	}

	/**
	 * 控制自定义字段
	 */
	String getAdDetailContent() {
		return this.adDetailContent;
	}

	/**
	 * 设置总收益
	 * 
	 * @param totalIncome
	 */
	void setTotalIncome(float totalIncome) {
		this.totalIncome = totalIncome;
	}

	/**
	 * 内容类型: web 为 0, image 为 1
	 * 
	 * @param shareContentType
	 */
	void setShareContentType(int shareContentType) {
		this.shareContentType = shareContentType;
	}

	void setAdDescription(String adDescription) {
		this.adDescription = adDescription;
	}

	/**
	 * 分享广告默认内容
	 */
	String getShareContent() {
		return this.shareContent;
	}

	void setAdTotalCount(int adTotalCount) {
		this.adTotalCount = adTotalCount;
	}

	void setAdName(String adName) {
		this.adName = adName;
	}

	int getAdTotalCount() {
		return this.adTotalCount;
	}

	void setAdWeight(int adWeight) {
		this.adWeight = adWeight;
	}

	void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * 允许显示次数
	 * 
	 * @param balanceShowCount
	 */
	void setBalanceShowCount(int balanceShowCount) {
		this.balanceShowCount = balanceShowCount;
	}

	/**
	 * 分享广告标语
	 * 
	 * @param adSlogan
	 */
	void setAdSlogan(String adSlogan) {
		this.adSlogan = adSlogan;
	}

	void setAdPosition(int adPosition) {
		this.adPosition = adPosition;
	}

	void setAdDetailContent(String adDetailContent) {
		this.adDetailContent = adDetailContent;
	}

	void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	/**
	 * 主键Id
	 */
	public int getAdId() {
		return adId;
	}

	/**
	 * 名称
	 */
	public String getAdName() {
		return adName;
	}

	/**
	 * 标语
	 */
	public String getAdSlogan() {
		return adSlogan;
	}

	/**
	 * 允许显示次数
	 */
	public int getBalanceShowCount() {
		return balanceShowCount;
	}

	/**
	 * 返回iconUrl
	 * 
	 * @return iconUrl
	 */
	public String getIconUrl() {
		return iconUrl;
	}

	/**
	 * 积分
	 */
	public float getPoints() {
		return points;
	}

	/**
	 * 积分单位
	 */
	public String getPointsUnit() {
		return pointsUnit;
	}

	/**
	 * 内容类型: web 为 0, image 为 1
	 */
	public int getShareContentType() {
		return this.shareContentType;
	}

	/**
	 * 描述
	 */
	public String getShowContent() {
		return showContent;
	}

	/**
	 * 注册该广告的总收益
	 */
	public float getTotalIncome() {
		return this.totalIncome;
	}

	/**
	 * 是否已经分享过
	 * 
	 * @return true 已经分享; false 未分享
	 */
	public boolean hasAdSharedBefore() {
		return this.sharedState == 1;
	}

	/**
	 * Returns true only if every check below passes, and any failed check breaks to the final
	 * false.
	 */
	public boolean isValid() {
		do {
			if (StringUtils.isEmpty(new String[] { this.requestId })) {
				break;
			}
			if (!this.requestId.startsWith("y_")) {
				break;
			}
			// -1 is the initial value, so an ad whose content type was never set is invalid; any
			// other value passes this check.
			if (this.shareContentType == -1/* 无效 */) {
				break;
			}
			// Only an exact 0 fails here; negative totals pass.
			if (this.adTotalCount == 0) {
				break;
			}
			// An id of 0 is accepted; only negative ids fail.
			if (this.adId < 0) {
				break;
			}
			if (StringUtils.isEmpty(new String[] { this.adName })) {
				break;
			}
			if (this.points < 0) {
				break;
			}
			// The slogan must be non-empty and at most 512 bytes in the default charset. On
			// Android that is UTF-8, so 171 three-byte characters (513 bytes) fail.
			if (StringUtils.isEmpty(new String[] { this.adSlogan }) || this.adSlogan.getBytes().length > 512) {
				break;
			}
			// An icon URL is required only for content type 0; type 1 and any other value other
			// than -1 pass without one.
			if (this.shareContentType == 0/* WEB */&& StringUtils.isEmpty(new String[] { this.iconUrl })) {
				break;
			}
			// The custom field must be non-empty and at most 10240 bytes in the default charset.
			if (StringUtils.isEmpty(new String[] { this.adDetailContent })
					|| this.adDetailContent.getBytes().length > 10240) {
				break;
			}
			return true;
		} while (false);
		return false;
	}

	/**
	 * 展示内容
	 * 
	 * @param showContent
	 */
	public void setShowContent(String showContent) {
		this.showContent = showContent;
	}

	/**
	 * Displays passed-in data as a string.
	 */
	@Override
	public synchronized String toString() {
		String output = null;
		try {
			StringBuilder sb = new StringBuilder();
			final String SPLITTER_LINE = DecryptedStrings.getSplitterLine();
			// adId
			sb.append(SPLITTER_LINE);
			// Labels come from DecryptedStrings and are followed by the raw values, so unset
			// string fields print as "null".
			sb.append(DecryptedStrings.getAdIdLabel()).append(adId);
			// adName
			sb.append(DecryptedStrings.getAdNameLabel()).append(adName);
			// adSlogan
			sb.append(DecryptedStrings.getAdSloganLabel()).append(adSlogan);
			// iconUrl
			sb.append(DecryptedStrings.getIconUrlLabel()).append(iconUrl);
			// points
			sb.append(DecryptedStrings.getPointsLabel()).append(points);
			// pointsUnit
			sb.append(DecryptedStrings.getPointsUnitLabel()).append(pointsUnit);
			// shareContentType
			sb.append(DecryptedStrings.getShareContentTypeLabel()).append(
					(shareContentType == 0 /* WEB */) ? "网页" : ((shareContentType == 1) ? "图片" : "无效"));
			sb.append(DecryptedStrings.getShowContentLabel()).append(showContent);
			// totalIncome
			sb.append(DecryptedStrings.getTotalIncomeLabel()).append(totalIncome);
			// balanceShowCount
			sb.append(DecryptedStrings.getBalanceShowCountLabel()).append(balanceShowCount);
			// 检查该原生分享是否已完成
			sb.append(DecryptedStrings.getSharedStateLabel()).append(sharedState == 1  ? "已完成" : "未完成");
			output = sb.toString();
		} catch (Throwable e) {
			// If building the text throws, it falls back to Object's default string.
			output = super.toString();
		}
		return output;
	}

}
