package cn.garmelin.android.config;

/**
 * 配置key
 *
 */
public interface ConfigKeys {

	public static final String USER_ID_KEY = "userid";
	
	public static final String COLUMNS_JSV_KEY = "preference_columns_jsv_4_0_0";
	public static final String COLUMNS_JFN_KEY = "preference_columns_jfn_4_0_0";
}
