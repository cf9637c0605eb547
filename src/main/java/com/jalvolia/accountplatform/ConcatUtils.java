package com.jalvolia.accountplatform;

public final class ConcatUtils {
  /**
   * Booleans are appended as "true" or "false". A null first argument throws NullPointerException.
   */
  public static String concat(String a, boolean z, String str) {
    return new StringBuilder(a).append(z).append(str).toString();
  }
}
