/*
 * Forwards touches from another view to the news list with y pinned to 0, so drags on that view
 * scroll the list sideways.
 */
package br.com.selvoro.revistas.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class ChannelsTouchListener implements OnTouchListener
{
	final ChannelsActivity	activity;

	ChannelsTouchListener(ChannelsActivity channelsActivity)
	{
		activity = channelsActivity;
	}

	public boolean onTouch(View view, MotionEvent motionEvent)
	{
		motionEvent.setLocation(motionEvent.getX(), 0.0F);
		activity.newsList.dispatchTouchEvent(motionEvent);
		// Returns true, which consumes the event, for every action except ACTION_UP; the release
		// is left to the touched view's own handling.
		return motionEvent.getAction() != MotionEvent.ACTION_UP;
	}
}
