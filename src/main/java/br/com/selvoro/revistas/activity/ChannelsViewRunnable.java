/*
 * Takes ChannelsActivity out of full screen and shows the given channel view. It then posts
 * ChannelsScrollRunnable on newsList, so scrolling and banner loading wait until the new view is
 * laid out.
 */
package br.com.selvoro.revistas.activity;

import android.view.View;
import android.view.WindowManager;

class ChannelsViewRunnable implements Runnable
{
	final ChannelsActivity	activity;
	private final View view;

	ChannelsViewRunnable(ChannelsActivity channelsActivity, View view)
	{
		activity = channelsActivity;
		this.view = view;
	}
	
	public void run()
	{
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		activity.setContentView(view);
		activity.newsList.post(new ChannelsScrollRunnable(this));
	}
}
