/*
 * Base for tasks that fill a GridView with news. Subclasses set gridView and tab in doInBackground
 * and return a list. onPostExecute passes that list to showList, which attaches the click listener
 * and adapter and then removes the progress views.
 */
package br.com.selvoro.revistas.task;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import br.com.selvoro.revistas.IdResources;
import br.com.selvoro.revistas.model.FeaturedTab;
import br.com.selvoro.revistas.widget.NewsGridAdapter;

import com.commonsware.cwac.b.f;

import java.util.ArrayList;

/**
 * Tarefa para carregar o conteúdo de um Canal em um GridView
 */
public abstract class GridLoadTask extends FileReadTask {
    /**
     * Volatile because subclasses write these on the background thread and showList reads them on
     * the main thread.
     */
    protected volatile GridView gridView;
    protected volatile FeaturedTab tab;

    private f imageFetcher;

    public GridLoadTask(f imageFetcher) {
        this.imageFetcher = imageFetcher;
    }

    protected void showList(ArrayList newsList) {
        gridView.setOnItemClickListener(new GridItemClickListener(this, newsList));

        // With a null list no adapter is attached, so the grid has no cells to tap, even though
        // the listener was already set.
        if (newsList != null) {
            gridView.setAdapter(new NewsGridAdapter(gridView.getContext(), newsList, imageFetcher));
        }

        int[] ids = new int[2];
        ids[0] = IdResources.progressBar;
        ids[1] = IdResources.progressText;

        // Each progress view is looked up in the grid's parent layout and detached from its own
        // parent. A view that is not found is skipped, so running this twice does no harm.
        for (int id : ids) {
            RelativeLayout bg = (RelativeLayout) gridView.getParent();
            View progressBar = bg.findViewById(id);
            if (progressBar != null) {
                ((ViewGroup) progressBar.getParent()).removeView(progressBar);
            }
        }
    }

    @Override
    protected void onPostExecute(Object object) {
        showList((ArrayList) object);
    }
}
