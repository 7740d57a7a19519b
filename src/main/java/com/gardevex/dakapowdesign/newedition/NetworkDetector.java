/*
 * Reports whether the device has an active network that is connected. A missing
 * ConnectivityManager and a missing active network both count as offline.
 */
package com.gardevex.dakapowdesign.newedition;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 检查手机网络
 */
public class NetworkDetector {

	//有已连接的网络时返回true
	public static boolean detect(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
