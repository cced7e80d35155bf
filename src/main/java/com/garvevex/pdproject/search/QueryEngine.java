/*
 * Searches a data set for one keyword, returning article-relevance records.
 */
package com.garvevex.pdproject.search;

import com.garvevex.pdproject.data.WikipediaData;

import java.util.List;

public interface QueryEngine {
    List<RRecord> search(String keyword, WikipediaData data);
}
