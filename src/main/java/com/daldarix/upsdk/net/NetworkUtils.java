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
}
