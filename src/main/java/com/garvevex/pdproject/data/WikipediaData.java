/*
 * Holds articles keyed by ID and offers them as an ID list plus lookup by ID.
 */
package com.garvevex.pdproject.data;

import com.garvevex.pdproject.data.models.Article;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WikipediaData {
    private final Map<String, Article> articles;
    private final List<String> articleIDs;

    public WikipediaData(Map<String, Article> articles) {
        this.articles = articles;
        // Copies the keys once, in map order; the map itself is kept by reference, so later puts
        // reach getArticle but not this list.
        this.articleIDs = new ArrayList<>(articles.keySet());
    }

    public List<String> getArticleIDs() {
        return articleIDs;
    }

    public Article getArticle(String articleID) {
        return articles.get(articleID);
    }
}
