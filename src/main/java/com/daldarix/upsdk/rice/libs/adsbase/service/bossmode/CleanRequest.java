package com.daldarix.upsdk.rice.libs.adsbase.service.bossmode;

import java.io.Serializable;

/**
 * 随清理请求（QDServiceB 的清理 action）传递的参数
 */
public class CleanRequest implements Serializable {
}
