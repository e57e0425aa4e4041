/*
 * Fetches the magazine's active tab list from the server and keeps it as tabs.json in the app's
 * files directory. downloadTabs calls checkConnection, copies the reply through a temporary file
 * in the cache directory and renames it over the saved file. getTabsFile returns the saved file,
 * or null until a download has completed.
 */
package br.com.selvoro.revistas.data;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class TabsDownloader extends ConnectivityChecker {
	private Context context;
	/**
	 * The path is fixed when the object is built; the file itself may not exist yet.
	 */
	private File tabsFile;

	public TabsDownloader(Context context) {
		super(context);
		this.context = context;
		tabsFile = new File(this.context.getFilesDir(), "tabs.json");
	}
	
	public File getTabsFile() {
		return tabsFile.exists() ? tabsFile : null;
	}
	
	protected InputStream openTabsStream() throws IOException {
		ServerConfig config = new ServerConfig(context);
		// Unlike MagazineDownloader's path, this one uses "/magazines/" and adds the active query
		// flag.
		String url = "http://" + config.getServerHost() + ":" + config.getServerPort() + "/magazines/" + config.getMagazineId() + "/tabs.json?active";
		URL serverUrl = new URL(url);
		return serverUrl.openStream();
	}
	
	public File downloadTabs() throws IOException {
		checkConnection();
		
		InputStream in = openTabsStream();
		FileOutputStream out = null;
		// The body goes to the cache directory first. The copy in tabs.json is replaced only after
		// the whole stream has been read.
		File tempFile = new File(context.getCacheDir(), "tabs.json_temp");
		try {
			out = new FileOutputStream(tempFile);
			byte[] buffer = new byte[1024];
			int read = 0;
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
		} finally {
			in.close();
			if (out != null) {
				out.close();
			}
		}
		// Moves the finished temporary file into place as tabs.json.
		tempFile.renameTo(tabsFile);
		return tabsFile;
	}
}
