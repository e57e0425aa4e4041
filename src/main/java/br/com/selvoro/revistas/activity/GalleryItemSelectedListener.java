/*
 * Reacts when a gallery photo is selected in NewsActivity. It highlights the chosen thumbnail,
 * updates the photo counter and the author and description text, and hands the photo's image
 * address to the image loader for the large image view. It depends on setupGallery having already
 * created imageLoader, imageView, gallery and galleryCountView.
 */
package br.com.selvoro.revistas.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import br.com.selvoro.revistas.DrawableResources;
import br.com.selvoro.revistas.model.ContentInfo;

class GalleryItemSelectedListener implements OnItemSelectedListener
{
	final NewsActivity	activity;

	/**
	 * Both backgrounds are loaded once in the constructor, and the same drawables are reused on
	 * every selection.
	 */
	Drawable	selectedBackground;
	Drawable	nonSelectedBackground;

	GalleryItemSelectedListener(NewsActivity activity)
	{
		this.activity = activity;
		selectedBackground = activity.getResources().getDrawable(DrawableResources.gallery_item_background_selected);
		nonSelectedBackground = activity.getResources().getDrawable(DrawableResources.gallery_item_background_nonselected);
	}

	public void onItemSelected(AdapterView adapterView, View view, int position, long id)
	{
		// Only the gallery children that currently exist are reset; then the selected view is
		// highlighted.
		for (int i = 0; i < adapterView.getChildCount(); i++)
			adapterView.getChildAt(i).setBackgroundDrawable(nonSelectedBackground);
		view.setBackgroundDrawable(selectedBackground);

		ContentInfo item = (ContentInfo) activity.currentNews.getGalleryImages().get(position);
		// The counter is one-based: for position 0 of 12 images it shows "1 de 12 fotos".
		activity.galleryCountView.setText( String.format("%d de %d fotos", position + 1, activity.currentNews.getGalleryImages().size()));
		activity.contentView.setText(item.getAuthor() + "\n\n" + item.getDescription());
		// The image address is stored as the view's tag, and the loader call below reads it back
		// from there.
		activity.imageView.setTag(item.getImage());

		if (activity.imageView != null && activity.imageView.getTag() != null)
		{
			com.commonsware.cwac.thumbnail.d thumbnailBus = (com.commonsware.cwac.thumbnail.d) activity.imageLoader.a();
			com.commonsware.cwac.thumbnail.f message = thumbnailBus.a(activity.gallery.getAdapter().toString());

			message.a(activity.imageView);
			message.a(activity.imageView.getTag().toString());
			// Anything the loader throws is caught and ignored, so a failed image load does not
			// break selection.
			try
			{
				activity.imageLoader.a(message.c(), message);
			}
			catch (Throwable t)
			{
			}
		}
	}

	public void onNothingSelected(AdapterView adapterView)
	{
	}
}
