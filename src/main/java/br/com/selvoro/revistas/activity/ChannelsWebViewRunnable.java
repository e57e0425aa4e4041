package br.com.selvoro.revistas.activity;

import android.graphics.Color;
import android.webkit.WebView;

class ChannelsWebViewRunnable implements Runnable
{
	final ChannelsActivity	activity;
	private final WebView	webview1;
	
	ChannelsWebViewRunnable(ChannelsActivity channelsActivity, WebView webview)
	{
		activity = channelsActivity;
		webview1 = webview;
	}
	
	public void run()
	{
		if (webview1 != null)
		{
			webview1.setBackgroundColor(Color.WHITE);
			activity.setContentView(webview1);
			activity.startTime = System.currentTimeMillis();
		}
		activity.loadChannels();
	}
}
