/*
 * Throws IOException unless a Wi-Fi or mobile network reports itself connected, giving the
 * downloader subclasses a check to run before they open a network stream. checkConnection asks
 * ConnectivityManager for each of those two network types and records which ones are up.
 */
package br.com.selvoro.revistas.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

public class ConnectivityChecker {
	private Context context;

	public ConnectivityChecker(Context context) {
		this.context = context;
	}
	
	protected void checkConnection() throws IOException {
		ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean hasWifi = false;
        boolean hasMobile = false;

        int[] networkTypes = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE};
        for (int networkType : networkTypes) {
            // Devices without a given radio report no info for that network type
            NetworkInfo info = connectionManager.getNetworkInfo(networkType);
            if (info != null && info.isConnected()) {
                if (networkType == ConnectivityManager.TYPE_WIFI) {
                    hasWifi = true;
                } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                    hasMobile = true;
                }
            }
        }

        // Only Wi-Fi and mobile are checked, so a device connected through any other network type
        // still gets this exception.
        if (!hasWifi && !hasMobile) {
            throw new IOException("data connection not available");
        }
	}
}
