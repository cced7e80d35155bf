package com.garvevex.pdproject.search;

public record RRecord(String articleID, double relevance) implements Comparable<RRecord> {
    // Higher relevance first; equal relevance by article ID, so the order never depends on merging.
    @Override
    public int compareTo(RRecord other) {
        int byRelevance = Double.compare(other.relevance, relevance);
        return byRelevance != 0 ? byRelevance : articleID.compareTo(other.articleID);
    }
}
