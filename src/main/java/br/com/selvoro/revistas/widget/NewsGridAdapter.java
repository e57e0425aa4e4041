/*
 * Turns a channel's news list into grid cells, choosing each cell's layout from its item: a null
 * item gives a disabled blank cell, a news without an image gives a text-only cell, and one with
 * an image also has its picture view passed to imageFetcher.a. The thumbnail address template is
 * built once in the constructor from ServerConfig and the column width, and getView fills in each
 * news id.
 */
package br.com.selvoro.revistas.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.selvoro.revistas.IdResources;
import br.com.selvoro.revistas.IntegerResources;
import br.com.selvoro.revistas.LayoutResources;
import br.com.selvoro.revistas.data.ServerConfig;
import br.com.selvoro.revistas.model.NewsItem;

import com.commonsware.cwac.b.f;

import java.util.ArrayList;

/**
 * A channel's news in its grid: title and thumbnail (news_item), title alone for a news without
 * an image (news_item_no_picture), and a blank cell (news_empty) for each null padding item.
 */
public class NewsGridAdapter extends BaseAdapter
{
	private final Context	context;
	/**
	 * Kept as given, not copied; entries are NewsItem or null, and getView casts each one.
	 */
	private final ArrayList	newsList;
	private final f			imageFetcher;
	private final String	thumbnailUrl;

	public NewsGridAdapter(Context context, ArrayList newsList, f imageFetcher)
	{
		this.context = context;
		this.newsList = newsList;
		this.imageFetcher = imageFetcher;
		ServerConfig config = new ServerConfig(context);
		// One column's width in pixels, truncated by integer division: a 480 px wide screen with 3
		// columns gives 160.
		int width = context.getResources().getDisplayMetrics().widthPixels / context.getResources().getInteger(IntegerResources.columns);
		thumbnailUrl = String.format("http://%s:%d/magazine/%d/%%s/%dx", config.getServerHost(), config.getServerPort(), config.getMagazineId(), width);
	}

	public int getCount()
	{
		return newsList.size();
	}

	public Object getItem(int position)
	{
		return newsList.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		return false;
	}

	/**
	 * With areAllItemsEnabled false the grid asks here cell by cell, so null padding cells can't
	 * be clicked or selected.
	 */
	@Override
	public boolean isEnabled(int position)
	{
		return newsList.get(position) != null;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		NewsItem news = (NewsItem) newsList.get(position);
		LayoutInflater inflater = LayoutInflater.from(context);
		if (news == null)
			return inflater.inflate(LayoutResources.news_empty, parent, false);
		boolean hasPicture = news.getImage() != null;
		View view = inflater.inflate(hasPicture ? LayoutResources.news_item : LayoutResources.news_item_no_picture, parent, false);
		((TextView) view.findViewById(android.R.id.text1)).setText(news.getTitle());
		if (hasPicture)
			imageFetcher.a((ImageView) view.findViewById(IdResources.picture), String.format(thumbnailUrl, news.getNewsId()), "");
		return view;
	}
}
