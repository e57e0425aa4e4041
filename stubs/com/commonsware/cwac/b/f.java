/*
 * Stand-in (not served under this name) for the thumbnail fetcher: the web image cache driven by
 * thumbnail messages on a thumbnail bus.
 */
package com.commonsware.cwac.b;

import java.io.File;

public class f extends i {
	public f(File root, e filter, int poolSize, com.commonsware.cwac.thumbnail.d bus) {
		super(root, bus, filter, poolSize, null);
	}

	public com.commonsware.cwac.bus.e a() {
		return bus;
	}

	public void a(String url, com.commonsware.cwac.thumbnail.f message) {
		load(url, "", message.b());
	}
}
