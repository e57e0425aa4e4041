/*
 * Stand-in (not served under this name) for the web image cache: fetches an image address into a
 * file under the cache folder (again when the filter calls the file stale), decodes it in the
 * background and hands it to the ImageView on the main thread, through the bus.
 */
package com.commonsware.cwac.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class i {
	private final File root;
	protected final com.commonsware.cwac.bus.e bus;
	private final e filter;
	private final ExecutorService pool;
	private final Drawable placeholder;

	public i(File root, com.commonsware.cwac.bus.e bus, e filter, int poolSize, Drawable placeholder) {
		this.root = root;
		this.bus = bus;
		this.filter = filter;
		this.pool = Executors.newFixedThreadPool(poolSize);
		this.placeholder = placeholder;
	}

	/**
	 * Shows the image at url in imageView; key tells apart copies of one address ("" for none).
	 */
	public void a(ImageView imageView, String url, String key) {
		imageView.setTag(url);
		load(url, key, imageView);
	}

	protected void load(final String url, String key, final ImageView imageView) {
		imageView.setImageDrawable(placeholder);
		final File file = new File(root, Integer.toHexString((url + key).hashCode()));
		pool.execute(new Runnable() {
			public void run() {
				try {
					if (file.exists() && filter != null && filter.a(file))
						file.delete();
					if (!file.exists())
						fetch(url, file);
					final Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
					bus.a(new Runnable() {
						public void run() {
							// the view may have been given another address meanwhile
							if (url.equals(imageView.getTag()))
								imageView.setImageBitmap(bitmap);
						}
					});
				} catch (IOException e) {
					Log.e("ImageCache", "Erro ao baixar " + url, e);
				}
			}
		});
	}

	private static void fetch(String url, File file) throws IOException {
		file.getParentFile().mkdirs();
		File temp = new File(file.getPath() + ".tmp");
		InputStream in = new URL(url).openStream();
		OutputStream out = new FileOutputStream(temp);
		try {
			byte[] buffer = new byte[8192];
			for (int read; (read = in.read(buffer)) > 0;)
				out.write(buffer, 0, read);
		} finally {
			in.close();
			out.close();
		}
		temp.renameTo(file);
	}
}
