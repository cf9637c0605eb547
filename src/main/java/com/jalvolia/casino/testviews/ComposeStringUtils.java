/*
 * Static helpers for building strings with StringBuilder, closing a fixed run of Compose Composer
 * groups, and mixing three ints.
 */
package com.jalvolia.casino.testviews;

import java.util.List;

import androidx.compose.runtime.Composer;

public final class ComposeStringUtils {
  public static StringBuilder joinLists(String s1, List a, String s2, List b, String s3) {
    return new StringBuilder(s1).append(a).append(s2).append(b).append(s3);
  }

  public static void runComposerSequence(Composer composer) {
    // Closes two replaceable groups, one node, then two more groups, in that order. The composer
    // must have opened matching groups and a node, or its group stack goes out of balance.
    composer.endReplaceableGroup();
    composer.endReplaceableGroup();
    composer.endNode();
    composer.endReplaceableGroup();
    composer.endReplaceableGroup();
  }

  public static int combineHash(int h1, int h2, int h3) {
    // Integer.hashCode(h1) is just h1, so this is (h1 + h2) * h3 with int wraparound; for example,
    // (2, 3, 31) gives 155.
    return ((Integer.hashCode(h1) + h2)) * h3;
  }

  public static void appendMixed(StringBuilder sb, int a, String s1, int b, String s2) {
    sb.append(a).append(s1).append(b).append(s2);
  }

  public static String concatStrings(String a, String b) {
    return a + b;
  }
}
