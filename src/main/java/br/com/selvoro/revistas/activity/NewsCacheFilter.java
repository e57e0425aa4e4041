/*
 * Age check used by NewsActivity's image caches: a returns true when the file was last modified
 * more than the given age ago.
 */
package br.com.selvoro.revistas.activity;

import java.io.File;

class NewsCacheFilter implements com.commonsware.cwac.b.e
{
	final NewsActivity newsActivity;
	
	NewsCacheFilter(NewsActivity newsActivity)
	{
		this.newsActivity = newsActivity;
	}
	
	// files older than one week
	public boolean a(File file)
	{
		// File.lastModified returns 0 for a missing file, so such a file counts as old.
		return System.currentTimeMillis() - file.lastModified() > 604800000L;
	}
}
