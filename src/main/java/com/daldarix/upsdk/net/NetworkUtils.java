/*
 * Answers connectivity questions from ConnectivityManager. isNetworkAvailable scans every network
 * for a connected one. The other checks look only at the active network through activeInfo, which
 * returns null for a null context or a missing manager. getNetworkType maps the active network to
 * a short label.
 */
package com.daldarix.upsdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils
{
	
	/**
	 * Returns whether any network is currently connected.
	 */
	public static boolean isNetworkAvailable(Context context)
	{
           // Returns false when the context, the manager or the network array is null, or when no
           // network is connected; the first connected entry ends the scan with true.
           if (context == null)
           {
               return false;
           }
           else
           {
               ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
               
           if (cm == null)
           {
               return false;
           }
           else
           {
               NetworkInfo[] info = cm.getAllNetworkInfo();
               
               if (info != null)
               {               
                   for (int i = 0; i < info.length; i++)
                   {
                       if (info[i].isConnected())
                       {
                           return true;
                       }
                   }
               }          
           }
       }       
           return false;
	}

	private static NetworkInfo activeInfo(Context context)
	{
		if (context == null)
			return null;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isConnected(Context context)
	{
		NetworkInfo info = activeInfo(context);
		return info != null && info.isConnected();
	}

	public static boolean isWifi(Context context)
	{
		NetworkInfo info = activeInfo(context);
		// Each type check requires a connected active network, so an active Wi-Fi network that is
		// still connecting gives false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isMobile(Context context)
	{
		NetworkInfo info = activeInfo(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	public static boolean isVpnActive(Context context)
	{
		NetworkInfo info = activeInfo(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_VPN;
	}

	/**
	 * Returns the type of the current network: "wifi", "2g", "3g", "4g", "mobile", or "none".
	 */
	public static String getNetworkType(Context context)
	{
		NetworkInfo info = activeInfo(context);
		// A missing or disconnected active network gives "none" before its type is examined.
		if (info == null || !info.isConnected())
			return "none";
		if (info.getType() == ConnectivityManager.TYPE_WIFI)
			return "wifi";
		if (info.getType() != ConnectivityManager.TYPE_MOBILE)
			return "mobile";
		// GPRS, EDGE, CDMA and 1xRTT map to "2g", LTE to "4g" and NR to "5g". Any other subtype,
		// including unknown ones, falls to "3g"; for example, HSPA yields "3g".
		switch (info.getSubtype())
		{
			case android.telephony.TelephonyManager.NETWORK_TYPE_GPRS:
			case android.telephony.TelephonyManager.NETWORK_TYPE_EDGE:
			case android.telephony.TelephonyManager.NETWORK_TYPE_CDMA:
			case android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT:
				return "2g";
			case android.telephony.TelephonyManager.NETWORK_TYPE_LTE:
				return "4g";
			case android.telephony.TelephonyManager.NETWORK_TYPE_NR:
				return "5g";
			default:
				return "3g";
		}
	}
}
