/*
 * Orders strings so that embedded numbers compare by value. compare uses getChunk to split both
 * strings into alternating runs of digits and non-digits, then compares the runs pairwise until
 * one pair differs. Two digit runs compare by length first, then digit by digit; any other pair
 * uses String.compareTo.
 */
package com.jalvolia.common.comparators;

import java.util.Comparator;

public final class AlphaNumComparator implements Comparator<String> {
    public static final Comparator<String> INSTANCE = new AlphaNumComparator();

    // Returns the run of all-digit or all-non-digit characters starting at start
    private final String getChunk(final String s, final int length, final int start) {
        final StringBuilder sb = new StringBuilder();
        // start must be below length; the loop condition in compare guarantees this.
        final char first = s.charAt(start);
        sb.append(first);
        for (int i = start + 1; i < length; ++i) {
            final char next = s.charAt(i);
            if (isDigit(first) != isDigit(next)) {
                break;
            }
            sb.append(next);
        }
        final String string = sb.toString();
        return string;
    }

    private final boolean isDigit(final char c) {
        return c >= '0' && c <= '9';
    }

    @Override
    public int compare(final String left, final String right) {
        final int leftLength = left.length();
        final int rightLength = right.length();
        int leftIndex = 0;
        int rightIndex = 0;
        while (leftIndex < leftLength && rightIndex < rightLength) {
            final String chunk = this.getChunk(left, leftLength, leftIndex);
            leftIndex += chunk.length();
            final String otherChunk = this.getChunk(right, rightLength, rightIndex);
            rightIndex += otherChunk.length();
            int result;
            if (isDigit(chunk.charAt(0)) && isDigit(otherChunk.charAt(0))) {
                // Numeric chunks: the longer number is larger, equal lengths compare digit by digit
                final int chunkLength = chunk.length();
                // Leading zeros count toward the length, so "007" sorts after "7"; for "file10"
                // against "file9", the "file" runs match, and this step gives 2 - 1 = 1.
                result = chunkLength - otherChunk.length();
                if (result == 0) {
                    for (int i = 0; i < chunkLength; ++i) {
                        result = chunk.charAt(i) - otherChunk.charAt(i);
                        if (result != 0) {
                            return result;
                        }
                    }
                }
            }
            else {
                // Also reached when a digit run meets a letter run, so that pair is ordered by
                // plain character values.
                result = chunk.compareTo(otherChunk);
            }
            if (result != 0) {
                return result;
            }
        }
        // Reached only when every compared pair matched and one string ran out; the shorter string
        // then sorts first, e.g. "a1" against "a1b" gives 2 - 3 = -1.
        return leftLength - rightLength;
    }
}
