/*
 * Toggles the "stretchText" preference and reapplies text sizes. commit writes before it returns,
 * so applyTextSize reads the new value at once.
 */
package br.com.selvoro.revistas.activity;

import android.view.View;
import android.view.View.OnClickListener;

class StretchTextClickListener implements OnClickListener
{
	final NewsActivity newsActivity; 
	
	StretchTextClickListener(NewsActivity newsActivity)
	{
		this.newsActivity = newsActivity;
	}
	
	@Override
	public void onClick(View v)
	{
		boolean stretchTextState = newsActivity.preferences.getBoolean("stretchText", false);
		newsActivity.preferences.edit().putBoolean("stretchText", !stretchTextState).commit();
		newsActivity.applyTextSize();
	}
}
