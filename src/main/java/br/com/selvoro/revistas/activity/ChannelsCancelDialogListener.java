/*
 * Handles a dialog button by finishing ChannelsActivity, so the user leaves the channel screen
 * instead of retrying the load.
 */
package br.com.selvoro.revistas.activity;

import android.content.DialogInterface;

class ChannelsCancelDialogListener implements android.content.DialogInterface.OnClickListener
{
	final ChannelsActivity	activity;
	
	ChannelsCancelDialogListener(ChannelsActivity channelsactivity)
	{
		activity = channelsactivity;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
