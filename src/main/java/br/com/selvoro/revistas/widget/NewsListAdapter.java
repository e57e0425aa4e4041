/*
 * Builds one page view per entry of channels for TabsListView and starts the task that fills it
 * straight away, before the page is attached. An AdvertisingTab gets the advertising layout with
 * an AdvertisingLoadTask on its WebView; any other entry is treated as a FeaturedTab whose channel
 * grid is loaded by CachedChannelsTask at position 0 and by FileGridTask elsewhere.
 */
package br.com.selvoro.revistas.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import br.com.selvoro.revistas.DrawableResources;
import br.com.selvoro.revistas.IdResources;
import br.com.selvoro.revistas.IntegerResources;
import br.com.selvoro.revistas.LayoutResources;
import br.com.selvoro.revistas.model.AdvertisingTab;
import br.com.selvoro.revistas.model.FeaturedTab;
import br.com.selvoro.revistas.task.AdvertisingLoadTask;
import br.com.selvoro.revistas.task.CachedChannelsTask;
import br.com.selvoro.revistas.task.FileGridTask;
import br.com.selvoro.revistas.ui.drawable.GridSeparatorDrawable;

import com.commonsware.cwac.b.f;

import java.util.List;

/**
 * Makes one page a tab and starts its load: the favourites for Favoritos (tab 0), the advertising
 * page for an advertising tab, the channel's news for any other.
 */
public class NewsListAdapter
{
	private final Activity	activity;
	private final List		channels;

	public NewsListAdapter(Activity activity, List channels)
	{
		this.activity = activity;
		this.channels = channels;
	}

	public int getCount()
	{
		return channels.size();
	}

	public View getView(int position, ViewGroup parent, f imageFetcher)
	{
		LayoutInflater inflater = LayoutInflater.from(activity);
		Object tab = channels.get(position);
		// Checked first because every other entry is cast to FeaturedTab below, which throws for
		// an entry of any other type.
		if (tab instanceof AdvertisingTab)
		{
			View page = inflater.inflate(LayoutResources.advertising, parent, false);
			new AdvertisingLoadTask((AdvertisingTab) tab, (WebView) page.findViewById(IdResources.advertising_image)).execute();
			return page;
		}
		FeaturedTab channel = (FeaturedTab) tab;
		View page = inflater.inflate(LayoutResources.channel, parent, false);
		GridView grid = (GridView) page.findViewById(IdResources.news_grid);
		// The separator drawable gets the same columns integer that NewsGridAdapter divides the
		// screen width by for its thumbnails.
		if (channel.isFullscreen())
			grid.setBackgroundDrawable(new GridSeparatorDrawable(activity, DrawableResources.channels_fullscreen_inner_background,
					DrawableResources.channels_fullscreen_separator, activity.getResources().getInteger(IntegerResources.columns)));
		// Chosen by index, not by type: whatever channel comes first is filled by
		// CachedChannelsTask.
		if (position == 0)
			new CachedChannelsTask(activity, imageFetcher).execute(grid, channel);
		else
			new FileGridTask(activity, imageFetcher, channel.isFeatured()).execute(grid, channel);
		return page;
	}
}
