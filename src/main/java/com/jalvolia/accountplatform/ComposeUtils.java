package com.jalvolia.accountplatform;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambda;

public final class ComposeUtils {
  public static int hashCombine(String str, int i2, int i3) {
    // Example: a hashCode of 5, i2 = 2 and i3 = 31 gives (5 + 2) * 31 = 217. Overflow wraps
    // silently.
    return (str.hashCode() + i2) * i3;
  }

  public static String appendChar(String str, String s, char c) {
    return new StringBuilder(str).append(s).append(c).toString();
  }

  public static void invokeAndUpdate(int i, ComposableLambda composableLambda, Object receiver, Composer composer, int i2, int i3) {
    // The lambda runs before both composer calls, with i boxed.
    composableLambda.invoke(receiver, composer, Integer.valueOf(i));
    composer.startReplaceableGroup(i2);
    composer.startReplaceableGroup(i3);
  }

  public static void appendAll(StringBuilder sb, boolean flagA, String strB, boolean flagC, String strD) {
    sb.append(flagA);
    sb.append(strB);
    sb.append(flagC);
    sb.append(strD);
  }
}
