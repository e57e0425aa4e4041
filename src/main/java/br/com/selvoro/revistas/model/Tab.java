/*
 * Plain model for an app channel holding a name, a URL and a fullscreen flag. It is filled either
 * by the three-argument constructor or, after the no-argument one, by the setters.
 */
package br.com.selvoro.revistas.model;

/**
 *
 * Classe utilitária que representa um canal do aplicativo.
 *
 */
public class Tab {

    private String url;
    private String name;
    private boolean fullscreen;

    public Tab() { }

    public Tab(String name, String url, boolean fullscreen) {
        this.name = name;
        this.url = url;
        this.fullscreen = fullscreen;
    }

    public String getName() {
        return name;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // The name is shown in upper case, so "news" gives "NEWS". With no name, it falls back to
        // Object's class-and-hash text.
        if (name != null) {
            return name.toUpperCase();

        } else {
            return super.toString();
        }
    }
}
