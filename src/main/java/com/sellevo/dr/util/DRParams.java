package com.sellevo.dr.util;

import java.util.HashMap;

/**
 * 任务参数
 */
public class DRParams extends HashMap<String, Object> {
    private static final long serialVersionUID = 1L;
}
