/*
 * Stand-in (not served under this name) for the image file cache's policy: tells which cached
 * files are stale and must be fetched again.
 */
package com.commonsware.cwac.b;

import java.io.File;

public interface e {
	boolean a(File file);
}
