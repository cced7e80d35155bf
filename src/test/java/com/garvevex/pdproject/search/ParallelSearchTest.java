/*
 * Checks ParallelSearch against fixed expected results. One six-article set searched under two
 * constructor settings must give the same list, and an empty data set or an unmatched keyword must
 * give an empty list.
 */
package com.garvevex.pdproject.search;

import com.garvevex.pdproject.data.WikipediaData;
import com.garvevex.pdproject.data.models.Article;
import org.junit.jupiter.api.Test;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ParallelSearchTest {
    @Test
    void ranksMatchingArticlesTheSameWhateverTheSplit() {
        Map<String, Article> articles = new LinkedHashMap<>();
        articles.put("title", new Article("Java", "An island of Indonesia."));
        articles.put("punct", new Article("Coffee", "Java, java and JavaScript; Java!"));
        articles.put("both", new Article("Java (programming language)", "Java runs on the JVM."));
        // Holds only longer words that contain the keyword, and this article is absent from the
        // expected list.
        articles.put("none", new Article("Tea", "javanese Javas"));
        articles.put("long", new Article("Words", "Java Supercalifragilisticexpialidocious"));
        articles.put("island", new Article("Island", "Java."));
        WikipediaData data = new WikipediaData(articles);

        // Sorted as RRecord.compareTo orders them: island and long tie at 1.5 / 21 and follow ID
        // order.
        List<RRecord> expected = List.of(
                new RRecord("both", 0.5 + 1.5 / 21),
                new RRecord("title", 0.5),
                new RRecord("punct", 3.0 / 22),
                new RRecord("island", 1.5 / 21),
                new RRecord("long", 1.5 / 21));
        assertEquals(expected, new ParallelSearch(4, 1, 1).search("Java", data));
        // The expected list must not change between the two settings.
        assertEquals(expected, new ParallelSearch(2, 100, 1000).search("Java", data));
    }

    @Test
    void returnsNothingForNoArticlesOrNoMatch() {
        QueryEngine engine = new ParallelSearch(2, 1, 1);
        // An empty map gives an empty list, not null.
        assertEquals(List.of(), engine.search("Java", new WikipediaData(Map.of())));
        // An unmatched keyword gives no record rather than a zero-relevance one.
        assertEquals(List.of(), engine.search("Python",
                new WikipediaData(Map.of("a", new Article("Java", "Java is a language.")))));
    }
}
