/*
 * Handles the refresh button by asking ChannelsActivity to load its channels again, the same call
 * the retry dialog makes.
 */
package br.com.selvoro.revistas.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ChannelsRefreshClickListener implements OnClickListener
{
	final ChannelsActivity	activity;

	ChannelsRefreshClickListener(ChannelsActivity channelsActivity)
	{
		activity = channelsActivity;
	}

	public void onClick(View v)
	{
		activity.loadChannels();
	}
}
