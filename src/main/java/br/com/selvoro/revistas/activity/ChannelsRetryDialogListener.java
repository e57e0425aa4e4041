/*
 * Handles the retry button of a dialog by calling ChannelsActivity.loadChannels;
 * ChannelsCancelDialogListener handles the other choice and finishes the activity.
 */
package br.com.selvoro.revistas.activity;

import android.content.DialogInterface;

class ChannelsRetryDialogListener implements android.content.DialogInterface.OnClickListener
{
	final ChannelsActivity	activity;

	ChannelsRetryDialogListener(ChannelsActivity channelsActivity)
	{
		activity = channelsActivity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		activity.loadChannels();
	}
}
