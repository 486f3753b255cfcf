/*
 * Keeps a context, telephony manager and package manager in static fields set on first use, and
 * returns one shared instance. Every getInstance call rescans the installed APK for entry names
 * starting with META-INF/cno and META-INF/uic, and saves the text after the first underscore to
 * preferences. getDeviceId keeps the telephony ID after the first non-null read and needs
 * getInstance to have run first.
 */
package com.daldarix.upsdk.utils.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.daldarix.upsdk.utils.cache.PrefUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DeviceUtils {
	private static String deviceId;
	private static DeviceUtils instance;
	private static Context context;
	private static TelephonyManager telephonyManager;
	private static PackageManager packageManager;
	
	private static int counter = 0;
	
	private DeviceUtils(){
		
	}
	
	
	public static DeviceUtils getInstance(Context ctx){
		
		// Only the first context passed in is kept; later ones are ignored.
		if(context == null){
			context =  ctx;
		}		
		
		if(telephonyManager == null){
			telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			packageManager = context.getPackageManager();
		}
				
		if(instance == null){
			instance = new DeviceUtils();
		}
		
		//保证渠道号写在配置文件中
		loadChannelInfo();
		
		return instance;
	}
	
	public static String getDeviceId(){
		if(deviceId == null)
			deviceId = telephonyManager.getDeviceId();
		return deviceId;
	}
	/**读取本地渠道号*/
	public static void loadChannelInfo(){
		//加载渠道
		ZipFile channelFile = null;
		String cno = "";
		String uic = "";
	
		
		ApplicationInfo appinfo=context.getApplicationInfo();
		String sourceDir=appinfo.sourceDir;
		try {
			channelFile = new ZipFile(sourceDir);
			
			Enumeration channelList = channelFile.entries();
			ZipEntry entry;
			
			while (channelList.hasMoreElements()) {
				
				entry = (ZipEntry) channelList.nextElement();
				String zipEntryName = entry.getName();
				if (zipEntryName.startsWith("META-INF/cno")) {
					cno = zipEntryName;
				} else if (zipEntryName.startsWith("META-INF/uic")) {
					uic = zipEntryName;
				}
				// Scanning stops once both markers are found, so later matching entries are never
				// read.
				if (cno.length() > 0 && uic.length() > 0) {
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}  
		finally {
			if(channelFile != null){
				try {
					channelFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		String[] ary = cno.split("_");
		// For example, "META-INF/cno_abc_1" saves "abc_1". A name with no underscore, or the empty
		// default when no entry matched, splits into one part and saves nothing.
		if(ary != null && ary.length >= 2)
			PrefUtils.saveString(context, "cno", cno.substring(ary[0].length() + 1),
					-1L);
		ary = uic.split("_");
		if(ary != null && ary.length >= 2)
			PrefUtils.saveString(context, "uic", uic.substring(ary[0].length() + 1),
					-1L);
	}

}
