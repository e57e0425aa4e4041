package br.com.selvoro.revistas.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Classe utilitária que representa uma notícia.
 */
public class NewsItem implements Serializable {

    private String title;
    private String url;
    private String image;
    private String summary;
    private String caption;
    private String author;
    private String category;
    private String date;
    private String link;
    private String path;

    // List contendo todas as paginas da noticia
    private ArrayList pages;

    // lista contendo as URLs das imagens de thumbnails da noticia.
    private ArrayList thumbnails;

    /**
     * Retorna o titulo da notícia.
     *
     * @return String contendo o título da notícia.
     */
    public String getTitle() {
        return title;
    }

    public void setPages(ArrayList pages) {
        this.pages = pages;
    }

    /**
     * Define o título da notícia.
     *
     * @param title Título da notícia como String.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Retorna a url da notícia.
     *
     * @return String contendo URL da notícia.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Define a lista de thumbnails para a noticia
     *
     * @param thumbnails
     */
    public void setThumbnails(ArrayList thumbnails) {
        this.thumbnails = thumbnails;
    }

    /**
     * Define a url da notícia.
     *
     * @param url url da notícia como String.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Retorna a imagem de capa da notícia.
     *
     * @return String contendo a url da imagem de capa.
     */
    public String getImage() {
        return image;
    }

    /**
     * Define a url da imagem de capa da notícia
     *
     * @param image String contendo a URL
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Retorna o resumo da notícia.
     *
     * @return String contendo o resumo da notícia
     */
    public String getSummary() {
        return summary;
    }

    public String getDate() {
        return date;
    }

    /**
     * Retorna o rótulo da notícia nos eventos de rolagem: o seu título.
     *
     * @return String contendo o título da notícia.
     */
    public String getLabel() {
        return title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Retorna a categoria da notícia.
     *
     * @return String contendo a categoria da notícia.
     */
    public String getCategory() {
        return category;
    }

    /**
     * Define a descrição da notícia
     *
     * @param summary Descrição a ser atribuida como String
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Retorna o autor da notícia.
     *
     * @return String contendo o autor da notícia
     */
    public String getAuthor() {
        return author;
    }

    /**
     * Define a categoria da notícia.
     *
     * @param category String contendo a categoria.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Define o autor da notícia
     *
     * @param author Autor a ser atribuido como String
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    public String getLink() {
        return link;
    }

    public String getPath() {
        return path;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getRelativePath() {
        String relativePath = path;

        if (path != null && !path.equals("")) {
            relativePath = getPath().replaceFirst("http://", "");
            relativePath = relativePath.substring(relativePath.indexOf("/"), relativePath.length());
        }

        return relativePath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Retorna as páginas da noticia.
     *
     * @return ArrayList
     */
    public ArrayList getPages() {
        return pages;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    /**
     * Retorna a representação em texto da notícia.
     *
     * @return String contendo a representação em texto da notícia.
     */
    @Override
    public String toString() {
        return title;
    }
}
