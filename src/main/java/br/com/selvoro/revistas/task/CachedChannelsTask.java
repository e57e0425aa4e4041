package br.com.selvoro.revistas.task;

import android.app.Activity;
import android.content.Context;
import android.widget.GridView;

import br.com.selvoro.revistas.favorites.FavoritesDatabase;
import br.com.selvoro.revistas.model.FeaturedTab;

import com.commonsware.cwac.b.f;

import java.util.ArrayList;

/**
 * Tarefa para carregar o conteúdo dos canais a partir da base local de favoritos.
 */
public class CachedChannelsTask extends GridLoadTask {
    private Context context;

    public CachedChannelsTask(Activity context, f imageFetcher) {
        super(imageFetcher);
        this.context = context;
    }

    /**
     * Tenta carregar as notícias a partir da fonte de dados local.
     *
     * @param params Argumentos adicionais.
     * @return Noticias lidas da base de dados local.
     */
    protected ArrayList loadFavorites(Object... params) {
        gridView = (GridView) params[0];
        tab = (FeaturedTab) params[1];

        FavoritesDatabase favoritesDatabase = new FavoritesDatabase(context);

        return favoritesDatabase.getAllFavorites();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return loadFavorites(objects);
    }
}
