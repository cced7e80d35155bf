/*
 * Answers a keyword query over a WikipediaData set, using one fork/join pool for two levels of
 * divide and conquer. The search halves the range of article indexes until a piece holds at most
 * T1 articles, then scores each article in it and keeps only those scoring above zero. Scoring
 * counts exact, case-sensitive whole-word matches in the text and the title, and each count again
 * halves the string until a piece holds at most T2 characters. Both task kinds run on the same
 * pool, and the merged records are sorted before they are returned.
 */
package com.garvevex.pdproject.search;

import com.garvevex.pdproject.Util;
import com.garvevex.pdproject.data.WikipediaData;
import com.garvevex.pdproject.data.models.Article;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.RecursiveTask;

public class ParallelSearch implements QueryEngine {
    private final int p;
    private final int T1;
    private final int T2;
    private final ForkJoinPool forkJoinPool;

    /**
     * p sets the pool's parallelism, T1 caps the number of articles a leaf task scores, and T2
     * caps the number of characters a leaf count scans.
     */
    public ParallelSearch(int p, int T1, int T2) {
        this.p = p;
        this.T1 = T1;
        this.T2 = T2;
        this.forkJoinPool = new ForkJoinPool(p);
    }

    @Override
    public List<RRecord> search(String keyword, WikipediaData data) {
        SearchTask searchTask = new SearchTask(keyword, 0, data.getArticleIDs().size(), data);
        List<RRecord> result = forkJoinPool.invoke(searchTask);
        // Each merge adds the right half before the left, so the list arrives out of index order;
        // sorting by RRecord's natural ordering gives the final order.
        Collections.sort(result);
        return result;
    }

    private class SearchTask extends RecursiveTask<List<RRecord>> {
        private final String keyword;
        private final int start;
        private final int end;
        private final WikipediaData data;

        public SearchTask(String keyword, int start, int end, WikipediaData data) {
            this.keyword = keyword;
            this.start = start;
            this.end = end;
            this.data = data;
        }

        @Override
        protected List<RRecord> compute() {
            List<RRecord> result = new ArrayList<>();

            // T1 must be at least 1 for the same reason as T2 below; an empty article list returns
            // an empty result.
            if (end - start <= T1) {
                for (int i = start; i < end; i++) {
                    String articleID = data.getArticleIDs().get(i);
                    double relevance = evaluateRelevance(keyword, articleID, data);
                    if (relevance > 0) {
                        result.add(new RRecord(articleID, relevance));
                    }
                }
            } else {
                int mid = start + (end - start) / 2;
                SearchTask leftTask = new SearchTask(keyword, start, mid, data);
                SearchTask rightTask = new SearchTask(keyword, mid, end, data);

                // The left half is forked and the right half is computed on this thread before the
                // join, so the thread does useful work instead of waiting for the left half before
                // starting the right.
                leftTask.fork();
                List<RRecord> rightResult = rightTask.compute();
                List<RRecord> leftResult = leftTask.join();

                result.addAll(rightResult);
                result.addAll(leftResult);
            }

            return result;
        }

        private double evaluateRelevance(String keyword, String articleID, WikipediaData data) {
            Article article = data.getArticle(articleID);
            int occurrences = countOccurrences(keyword, article.text);
            double relevanceScore = 0;
            // The title adds a flat 0.5 if the keyword occurs there at least once, however many
            // times it occurs.
            if (countOccurrences(keyword, article.title) > 0) {
                relevanceScore = 0.5;
            }
            // This part approaches 1.5 but never reaches it: 0 hits give 0, and 20 hits give
            // 1.5*20/40 = 0.75. The multiplication happens in double, so the division is not
            // integer division.
            relevanceScore += 1.5 * occurrences / (occurrences + 20);
            return relevanceScore;
        }

        private int countOccurrences(String keyword, String text) {
            CountOccurrencesTask countTask = new CountOccurrencesTask(keyword, text, 0, text.length());
            return forkJoinPool.invoke(countTask);
        }

        private class CountOccurrencesTask extends RecursiveTask<Integer> {
            private final String keyword;
            private final String text;
            private final int start;
            private final int end;

            public CountOccurrencesTask(String keyword, String text, int start, int end) {
                this.keyword = keyword;
                this.text = text;
                this.start = start;
                this.end = end;
            }

            @Override
            protected Integer compute() {
                // T2 must be at least 1. With 0, a one-character piece that is a separator keeps
                // mid at start, which yields an empty left task and an identical right task
                // without end.
                if (end - start <= T2) {
                    return countOccurrencesSeq(keyword, text.substring(start, end));
                } else {
                    int mid = start + (end - start) / 2;
                    // move the split point onto a separator so no word is cut in two
                    while (mid < end && !Util.isWhitespaceOrPunctuationMark(text.charAt(mid))) {
                        mid++;
                    }
                    // No separator lies between mid and end, so the tail is one unbroken word. The
                    // whole range is counted in one pass instead of being split.
                    if (mid == end) {
                        return countOccurrencesSeq(keyword, text.substring(start, end));
                    }
                    // The right piece begins on a separator, which resets its match state. The
                    // left piece's last word is closed by the end-of-text check in
                    // countOccurrencesSeq, so each word is counted in exactly one piece.
                    CountOccurrencesTask leftTask = new CountOccurrencesTask(keyword, text, start, mid);
                    CountOccurrencesTask rightTask = new CountOccurrencesTask(keyword, text, mid, end);
                    leftTask.fork();
                    int rightResult = rightTask.compute();
                    int leftResult = leftTask.join();
                    return leftResult + rightResult;
                }
            }
        }

        /**
         * A token is a run of characters between whitespace or punctuation. k counts the keyword
         * characters matched so far in the current token, and -1 marks a token that has already
         * failed. For the keyword cat over "cat, cats", the comma closes cat with k = 3, giving a
         * count of 1. In cats, the 's' sets k to -1, so the result is 1.
         */
        public static int countOccurrencesSeq(String keyword, String text) {
            int count = 0;
            int k = 0;
            for (int i = 0; i < text.length(); i++) {
                if (Util.isWhitespaceOrPunctuationMark(text.charAt(i))) {
                    if (k == keyword.length()) {
                        count++;
                    }
                    k = 0;
                } else if (k >= 0) {
                    if (k < keyword.length() && text.charAt(i) == keyword.charAt(k)) {
                        k++;
                    } else {
                        k = -1;
                    }
                }
            }

            // The last token has no separator after it, so it is checked here.
            if (k == keyword.length()) {
                count++;
            }

            return count;
        }
    }

}
