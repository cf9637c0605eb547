/*
 * Small static helpers: a hash-mixing formula, string builders that join a prefix with other
 * values, and a step that invokes a composable lambda and then opens two nested replaceable groups
 * on the composer.
 */
package com.jalvolia.accountplatform;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambda;

public final class ComposeUtils {
  public static int hashCombine(String value, int addend, int multiplier) {
    // Example: a hashCode of 5, addend = 2 and multiplier = 31 gives (5 + 2) * 31 = 217. Overflow wraps
    // silently.
    return (value.hashCode() + addend) * multiplier;
  }

  /**
   * A null prefix throws NullPointerException from the StringBuilder constructor. A null s is
   * appended as the text "null".
   */
  public static String appendChar(String prefix, String s, char c) {
    return new StringBuilder(prefix).append(s).append(c).toString();
  }

  public static void invokeAndUpdate(int changed, ComposableLambda composableLambda, Object receiver, Composer composer, int firstGroupKey, int secondGroupKey) {
    // The lambda runs before both composer calls, with changed boxed.
    composableLambda.invoke(receiver, composer, Integer.valueOf(changed));
    // This group is opened inside the first, so the caller must end both groups, the inner one
    // first, for the composer's group structure to stay balanced.
    composer.startReplaceableGroup(firstGroupKey);
    composer.startReplaceableGroup(secondGroupKey);
  }

  /**
   * Booleans are appended as "true" or "false". For example, (true, "x", false, "y") adds
   * "truexfalsey".
   */
  public static void appendAll(StringBuilder sb, boolean flagA, String strB, boolean flagC, String strD) {
    sb.append(flagA);
    sb.append(strB);
    sb.append(flagC);
    sb.append(strD);
  }
}
