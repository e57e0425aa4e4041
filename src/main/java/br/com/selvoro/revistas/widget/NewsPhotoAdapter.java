/*
 * Gives one gallery_item view per entry of photos, inflated anew on each getView call, and loads
 * no image itself: it only tags each image view with its photo's address for another adapter to
 * read.
 */
package br.com.selvoro.revistas.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.selvoro.revistas.IdResources;
import br.com.selvoro.revistas.LayoutResources;
import br.com.selvoro.revistas.model.ContentInfo;

import java.util.ArrayList;

/**
 * A news gallery's photos (gallery_item), each image tagged with its address for the thumbnail
 * adapter to load.
 */
public class NewsPhotoAdapter extends BaseAdapter
{
	private final Context	context;
	private final ArrayList	photos;

	public NewsPhotoAdapter(Context context, ArrayList photos)
	{
		this.context = context;
		this.photos = photos;
	}

	public int getCount()
	{
		return photos.size();
	}

	public Object getItem(int position)
	{
		return photos.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = LayoutInflater.from(context).inflate(LayoutResources.gallery_item, parent, false);
		// Every entry must be a ContentInfo; the tag is whatever getImage returns, null included.
		view.findViewById(IdResources.image).setTag(((ContentInfo) photos.get(position)).getImage());
		return view;
	}
}
