/*
 * A tab with an extra featured flag, set by the four-argument constructor or by setFeatured. The
 * name, URL and fullscreen flag go to the base Tab.
 */
package br.com.selvoro.revistas.model;

/**
 *
 * Classe utilitária que representa um canal do aplicativo.
 *
 */
public class FeaturedTab extends Tab {
    private boolean featured;

    public FeaturedTab(String name, String url, boolean fullscreen, boolean featured) {
        super(name, url, fullscreen);
        this.featured = featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public boolean isFeatured() {
        return featured;
    }
}
