package br.com.selvoro.revistas.activity;

import android.view.View;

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
		activity.getWindow().clearFlags(1024);
		activity.setContentView(view);
		activity.newsList.post(new ChannelsScrollRunnable(this));
	}
}
