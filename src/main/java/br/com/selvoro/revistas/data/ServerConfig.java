/*
 * Reads the server host, port, magazine id and analytics id from the meta-data the app declares in
 * its manifest. The constructor fetches that bundle once and each getter reads one key from it.
 */
package br.com.selvoro.revistas.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ServerConfig {
	private Bundle metaData;

	public ServerConfig(Context context) {
		try {
			metaData = 	context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			// Shouldn't happen for reading yourself, NOP
		}
	}

	public String getServerHost() {
		return metaData.getString("server_host");
	}
	
	public int getServerPort() {
		// Bundle.getInt returns 0 for a key that is missing, so an undeclared port or magazine id
		// shows up as 0.
		return metaData.getInt("server_port");
	}
	
	public int getMagazineId() {
		return metaData.getInt("magazine_id");
	}
	
	public String getAnalyticsId() {
		return metaData.getString("analytics_id");
	}	
}
