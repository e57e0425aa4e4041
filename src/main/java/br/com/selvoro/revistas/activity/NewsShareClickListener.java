/*
 * Handles the share button: it shows NewsActivity's blocking progress dialog and starts
 * ShortenUrlTask with the article URL and that dialog.
 */
package br.com.selvoro.revistas.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;

import br.com.selvoro.revistas.task.ShortenUrlTask;

class NewsShareClickListener implements OnClickListener
{
	final NewsActivity newsActivity;
	
	NewsShareClickListener(NewsActivity newsActivity)
	{
		this.newsActivity = newsActivity;
	}
	
	@Override
	public void onClick(View v)
	{
		ProgressDialog progressDialog = newsActivity.showProgressDialog();
		new ShortenUrlTask(newsActivity).execute(newsActivity.currentNews.getUrl(), progressDialog);
	}
}
