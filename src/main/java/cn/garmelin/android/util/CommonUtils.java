package cn.garmelin.android.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class CommonUtils {

	public static Object getMetaData(Context context, String name) {
		Object value = null;
		try {
			value = context
					.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA).metaData.get(name);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

	public static String fileMd5(File file) {
		if (!file.isFile()) {
			return null;
		}
		MessageDigest digest = null;
		FileInputStream in = null;
		byte buffer[] = new byte[1024];
		int len;
		try {
			digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			while ((len = in.read(buffer, 0, 1024)) != -1) {
				digest.update(buffer, 0, len);
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		BigInteger bigInt = new BigInteger(1, digest.digest());
		return String.format("%032x", bigInt);
	}

	/**
	 * AES加密
	 * 
	 * @param key
	 *            密钥 key
	 * @param value
	 *            加密的字符串
	 */
	public static String encryptAes(String key, String value) {
		byte[] raw = null;
		String ret = "";
		try {

			byte[] bKey = key.getBytes("UTF-8");
			byte[] keyBytes = new byte[16];
			System.arraycopy(bKey, 0, keyBytes, 0,
					Math.min(bKey.length, keyBytes.length));
			byte[] sSrc = value.getBytes("UTF-8");
			SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			raw = Base64.encode(cipher.doFinal(sSrc), Base64.NO_WRAP);
			ret = new String(raw);
		} catch (Exception e) {
		}
		return ret;
	}

	public static String encodeParams(HashMap<String, String> params) {
		try {
			List<NameValuePair> postList = new ArrayList<NameValuePair>();
			StringBuilder result = new StringBuilder();
			for (String key : params.keySet()) {
				String value = params.get(key);
				postList.add(new BasicNameValuePair(key, value));
			}
			HttpEntity entity = new UrlEncodedFormEntity(postList, "UTF-8");
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					entity.getContent()));
			String line = null;
			while ((line = reader.readLine()) != null) {
				result.append(line);
			}
			return result.toString();
		} catch (Exception e) {
		}
		return null;
	}

	public static HashMap parseQuery(String query) {

		HashMap<String, String> result = new HashMap<String, String>();
		if (query != null) {
			String[] params = query.split("&");
			for (String item : params) {
				String[] keyValue = item.split("=");

				try {
					if (keyValue.length == 2) {
						result.put(URLDecoder.decode(keyValue[0], "UTF-8"),
								URLDecoder.decode(keyValue[1], "UTF-8"));
					} else {
						result.put(URLDecoder.decode(keyValue[0], "UTF-8"), "");
					}
				} catch (UnsupportedEncodingException e) {
				}

			}
		}
		return result;
	}

	public static boolean hasWifiPermission(Context context) {
		return context.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_GRANTED;
	}

	public static String getDeviceInfo(Context ctx) {
		if (isEmulator(ctx)) {
			return "-1,-1,emulator";
		} else {
			return buildDeviceInfo(ctx);
		}
	}

	public static String decryptAes(String key, String value) {
		String output = null;
		try {
			byte[] bKey = key.getBytes("UTF-8");
			byte[] keyBytes = new byte[16];
			System.arraycopy(bKey, 0, keyBytes, 0,
					Math.min(bKey.length, keyBytes.length));
			byte[] sSrc = Base64.decode(value, Base64.DEFAULT);
			SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);

			byte[] decrypted = cipher.doFinal(sSrc);
			output = new String(decrypted);
		} catch (Exception e) {
		}
		return output;
	}

	public static boolean isEmulator(Context context) {
		return getAndroidId(context) == null && isDeviceIdInvalid(context)
				&& "sdk".equalsIgnoreCase(Build.MODEL);
	}

	protected static String getDeviceId(Context context) {
		String deviceId = null;
		try {
			deviceId = ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
		}
		return deviceId;
	}

	protected static String getSubscriberId(Context context) {
		String subscriberId = null;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			subscriberId = telephonyManager.getSubscriberId();
		} catch (Exception e) {
		}
		return subscriberId;
	}

	protected static String getAndroidId(Context context) {
		String androidId = null;
		try {
			androidId = Settings.Secure.getString(
					context.getContentResolver(), Settings.Secure.ANDROID_ID);
			return androidId;
		} catch (Exception e) {
		}
		return androidId;
	}

	private static boolean isDeviceIdInvalid(Context context) {
		String deviceId = getDeviceId(context);
		if (deviceId == null) {
			return true;
		}
		deviceId = deviceId.replaceAll("0", "");
		return deviceId.equals("");
	}

	private static String buildDeviceInfo(Context context) {
		StringBuffer result = new StringBuffer();
		try {
			String deviceId = getDeviceId(context);
			if (deviceId != null) {
				result.append(deviceId);
			} else {
				result.append("-1");
			}
			result.append(",");
			String subscriberId = getSubscriberId(context);
			if (subscriberId != null) {
				result.append(subscriberId);
			} else {
				result.append("-1");
			}
			result.append(",");
		} catch (Exception e) {
		}
		String androidId = getAndroidId(context);
		if (androidId != null) {
			result.append(androidId);
		} else {
			result.append("-1");
		}
		return result.toString();
	}

}
