/*
 * Shows an optional web view on a white background and records the moment it appeared in
 * startTime. Channel loading then starts whether or not a web view was given.
 */
package br.com.selvoro.revistas.activity;

import android.graphics.Color;
import android.webkit.WebView;

class ChannelsWebViewRunnable implements Runnable
{
	final ChannelsActivity	activity;
	private final WebView	webView;
	
	ChannelsWebViewRunnable(ChannelsActivity channelsActivity, WebView webview)
	{
		activity = channelsActivity;
		webView = webview;
	}
	
	public void run()
	{
		if (webView != null)
		{
			webView.setBackgroundColor(Color.WHITE);
			activity.setContentView(webView);
			activity.startTime = System.currentTimeMillis();
		}
		activity.loadChannels();
	}
}
