/*
 * Joins prefix, the flag as "true" or "false", and suffix into one string.
 */
package com.jalvolia.accountplatform;

public final class ConcatUtils {
  public static String concat(String prefix, boolean flag, String suffix) {
    return new StringBuilder(prefix).append(flag).append(suffix).toString();
  }
}
