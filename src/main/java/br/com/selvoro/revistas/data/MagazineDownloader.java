/*
 * Downloads a tab's JSON from the magazine server into the app's files directory, and finds the
 * copy already saved there. downloadMagazine checks connectivity, streams the reply into a
 * temporary file in the cache directory, and swaps it in for the saved copy only after the whole
 * body has been read. getCachedFile returns that saved copy or null. Both go through fileInside,
 * so a tab URL name cannot resolve outside its base directory.
 */
package br.com.selvoro.revistas.data;

import android.content.Context;

import br.com.selvoro.revistas.model.FeaturedTab;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class MagazineDownloader extends ConnectivityChecker {
	private Context context;

	public MagazineDownloader(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Canonical paths resolve ".." and links; the trailing separator stops a sibling directory
	 * such as "files2" from matching a base of "files". A name like "../x" resolves outside base
	 * and throws.
	 */
	private static File fileInside(File base, String name) throws IOException {
		File file = new File(base, name);
		String basePath = base.getCanonicalPath() + File.separator;
		if (!file.getCanonicalPath().startsWith(basePath)) {
			throw new IOException("Invalid file name: " + name);
		}
		return file;
	}

	public File getCachedFile(FeaturedTab tab) {
		File localFile;
		try {
			localFile = fileInside(context.getFilesDir(), tab.getUrl() + ".json");
		} catch (IOException e) {
			// A tab name that escapes the directory is treated the same as a missing file.
			return null;
		}
		if (!localFile.exists()) {
			localFile = null;
		}
		return localFile;
	}
	
	protected InputStream openArticleStream(String tab) throws IOException {
		ServerConfig config = new ServerConfig(context);
		String url = "http://" + config.getServerHost() + ":" + config.getServerPort() + "/magazine/" + config.getMagazineId() + "/" + tab + ".json";
		URL serverUrl = new URL(url);
		return serverUrl.openStream();
	}
	
	public File downloadMagazine(FeaturedTab tab) throws IOException {
		checkConnection();
		
		File tempFile = fileInside(context.getCacheDir(), tab.getUrl() + ".json_temp");
		File localFile = fileInside(context.getFilesDir(), tab.getUrl() + ".json");
		InputStream in = openArticleStream(tab.getUrl());
		FileOutputStream out = null;
		
		try {
			out = new FileOutputStream(tempFile);
			
			byte[] buffer = new byte[1024];
			int read = 0;
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
		} catch (IOException e) {
			// Discard the partially written temporary file
			if (out != null) {
				out.close();
			}
			tempFile.delete();
			throw e;
		} finally {
			in.close();
			if (out != null) {
				out.close();
			}
		}
		
		// The old copy is deleted first so the rename can put the new file in its place.
		if (tempFile.exists()) {
			localFile.delete();
			tempFile.renameTo(localFile);
		}
		return localFile;
	}
}
