/*
 * Holds an article's title and body text in final public fields, read directly.
 */
package com.garvevex.pdproject.data.models;

public class Article {
    public final String title;
    public final String text;

    public Article(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
