/*
 * Stand-in (not served under this name) for a thumbnail message: which image address goes into
 * which ImageView.
 */
package com.commonsware.cwac.thumbnail;

import android.widget.ImageView;

public class f {
	private ImageView imageView;
	private String url;

	public void a(ImageView imageView) {
		this.imageView = imageView;
	}

	public void a(String url) {
		this.url = url;
	}

	public String c() {
		return url;
	}

	public ImageView b() {
		return imageView;
	}
}
