/*
 * Reports whether Wi-Fi or mobile data is connected or connecting by asking the system
 * connectivity service about each network type; any failure on the way counts as offline.
 */
package com.quanolin.android.cydictionary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

//检测网络状态
public class CheckNetwork {

	private Context context;

	public CheckNetwork(Context context) {
		this.context = context;
	}

	public boolean check() {
		boolean netState = true;
		try {
			ConnectivityManager con = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// getNetworkInfo can give null for a network type the device lacks, so null counts as
			// not connected.
			boolean wifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
			boolean internet = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
			if (wifi | internet) {
				netState = true;
			} else {
				netState = false;
			}
		} catch (Exception e) {
			Log.v("Exception", e.toString());
			netState = false;
		}
		return netState;
	}
}
