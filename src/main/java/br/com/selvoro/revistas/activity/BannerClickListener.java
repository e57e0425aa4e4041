/*
 * Opens the banner link in a viewer when the banner is tapped, then closes the banner screen.
 */
package br.com.selvoro.revistas.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

class BannerClickListener implements OnClickListener
{
	final BannerActivity			activity;
	
	BannerClickListener(BannerActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		// The address comes from the "bannerUrl" extra of the intent that started BannerActivity,
		// so that extra must be set when the banner screen is launched.
		String bannerUrl = activity.getIntent().getStringExtra("bannerUrl");
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(bannerUrl));
		activity.startActivity(intent);
		activity.finish();
	}
}
