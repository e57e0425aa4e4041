package br.com.selvoro.revistas.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Classe utilitária que representa uma notícia.
 */
public class NewsItem implements Serializable {

    private String title;
    private String content;
    private String subtitle;
    private String imageCaption;
    private String htmlContent;
    private String newsId;
    private String image;
    private String date;
    private String newsDate;
    private String url;

    // Lista contendo as imagens da galeria de fotos da noticia
    private ArrayList galleryImages;

    // lista contendo os videos da noticia.
    private ArrayList videos;

    /**
     * Retorna o titulo da notícia.
     *
     * @return String contendo o título da notícia.
     */
    public String getTitle() {
        return title;
    }

    public void setGalleryImages(ArrayList galleryImages) {
        this.galleryImages = galleryImages;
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
     * Retorna o texto da notícia.
     *
     * @return String contendo o texto da notícia.
     */
    public String getContent() {
        return content;
    }

    /**
     * Define a lista de videos da noticia
     *
     * @param videos
     */
    public void setVideos(ArrayList videos) {
        this.videos = videos;
    }

    /**
     * Define o texto da notícia.
     *
     * @param content texto da notícia como String.
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Retorna o subtítulo da notícia.
     *
     * @return String contendo o subtítulo.
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Define o subtítulo da notícia
     *
     * @param subtitle String contendo o subtítulo
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Retorna a legenda da imagem da notícia.
     *
     * @return String contendo a legenda da imagem
     */
    public String getImageCaption() {
        return imageCaption;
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
     * Retorna a imagem da notícia, ou null quando ela não tem imagem.
     *
     * @return String contendo a imagem.
     */
    public String getImage() {
        return image;
    }

    /**
     * Define a legenda da imagem da notícia
     *
     * @param imageCaption Legenda a ser atribuida como String
     */
    public void setImageCaption(String imageCaption) {
        this.imageCaption = imageCaption;
    }

    /**
     * Retorna o código da notícia.
     *
     * @return String contendo o código da notícia
     */
    public String getNewsId() {
        return newsId;
    }

    /**
     * Define a imagem da notícia.
     *
     * @param image String contendo a imagem.
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Define o código da notícia
     *
     * @param newsId Código a ser atribuido como String
     */
    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public String getUrl() {
        return url;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getRelativePath() {
        String relativePath = url;

        if (url != null && !url.equals("")) {
            relativePath = getUrl().replaceFirst("http://", "");
            relativePath = relativePath.substring(relativePath.indexOf("/"), relativePath.length());
        }

        return relativePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Retorna as imagens da galeria de fotos da noticia.
     *
     * @return ArrayList
     */
    public ArrayList getGalleryImages() {
        return galleryImages;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public String getHtmlContent() {
        return htmlContent;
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
