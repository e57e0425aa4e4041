/*
 * Serializable holder for a content item's author, description and image strings, with plain
 * getters and setters. Being Serializable, it can be put into an Intent or a Bundle.
 */
package br.com.selvoro.revistas.model;

import java.io.Serializable;

public class ContentInfo implements Serializable {
    private String author;
    private String description;
    private String image;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
