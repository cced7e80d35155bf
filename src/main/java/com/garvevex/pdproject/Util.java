/*
 * Returns true for Java whitespace and for all seven Unicode punctuation categories; letters,
 * digits and symbols such as $ or + give false.
 */
package com.garvevex.pdproject;

public class Util {
    public static boolean isWhitespaceOrPunctuationMark(char c) {
        return Character.isWhitespace(c) || switch (Character.getType(c)) {
            case Character.CONNECTOR_PUNCTUATION, Character.DASH_PUNCTUATION,
                    Character.START_PUNCTUATION, Character.END_PUNCTUATION,
                    Character.INITIAL_QUOTE_PUNCTUATION, Character.FINAL_QUOTE_PUNCTUATION,
                    Character.OTHER_PUNCTUATION -> true;
            default -> false;
        };
    }
}
