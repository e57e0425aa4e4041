/*
 * Runs after ChannelsViewRunnable has installed the channel layout: it scrolls the news list to
 * its right end and starts loading the banner into its web view.
 */
package br.com.selvoro.revistas.activity;

import android.webkit.WebView;

import br.com.selvoro.revistas.IdResources;
import br.com.selvoro.revistas.task.BannerLoadTask;

class ChannelsScrollRunnable implements Runnable
{
	final ChannelsViewRunnable	viewRunnable;
	
	ChannelsScrollRunnable(ChannelsViewRunnable channelsViewRunnable)
	{
		viewRunnable = channelsViewRunnable;
	}
	
	public void run()
	{
		// This runs as a post on newsList, so it only starts after layout, when getMeasuredWidth
		// holds a real value; scrolling to an x offset equal to that width moves the list to its
		// right end.
		viewRunnable.activity.newsList.scrollTo(viewRunnable.activity.newsList.getMeasuredWidth(), 0);
		new BannerLoadTask(viewRunnable.activity, (WebView) viewRunnable.activity.findViewById(IdResources.banner)).execute(new Void[0]);
	}
}
