import com.garvevex.pdproject.data.WikipediaData;
import com.garvevex.pdproject.data.models.Article;
import com.garvevex.pdproject.search.ParallelSearch;
import com.garvevex.pdproject.search.QueryEngine;
import com.garvevex.pdproject.search.RRecord;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

// Usage: java -cp target/classes examples/SearchExample.java KEYWORD FILE P T1 T2
// FILE holds one article a line: ID, title and text, separated by tabs.
public class SearchExample {
    public static void main(String[] args) throws Exception {
        Map<String, Article> articles = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Path.of(args[1]))) {
            String[] fields = line.split("\t", 3);
            articles.put(fields[0], new Article(fields[1], fields.length > 2 ? fields[2] : ""));
        }
        QueryEngine engine = new ParallelSearch(Integer.parseInt(args[2]), Integer.parseInt(args[3]),
                Integer.parseInt(args[4]));
        for (RRecord record : engine.search(args[0], new WikipediaData(articles))) {
            System.out.println(record.articleID() + "\t" + record.relevance());
        }
    }
}
