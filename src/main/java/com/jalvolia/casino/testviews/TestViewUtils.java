/*
 * Static helpers for test views: two string-building methods, a deep-link launcher that joins its
 * parts and hands the result to a NavigationViewModel, and an iterator over a fixed list of
 * coroutine main-dispatcher factories.
 */
package com.jalvolia.casino.testviews;

import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class TestViewUtils {
  public static void appendLongPart(StringBuilder sb, String s1, long value, String s2) {
    sb.append(s1).append(value).append(s2);
  }

  public static String concatParts(String s1, int i, String s2, int j) {
    // Appends the parts in order with no separators; for example, ("x", 1, "-", 2) returns "x1-2".
    return new StringBuilder(s1).append(i).append(s2).append(j).toString();
  }

  public static void openDeepLink(String base, String prefix, String suffix, NavigationViewModel nvm) {
    // Joins the parts with no separator, so base "a", prefix "b" and suffix "c" navigate to "abc".
    // Any slash or delimiter must already be in the arguments.
    String url = new StringBuilder(base).append(prefix).append(suffix).toString();
    nvm.navigateToDeepLink(url);
  }

  public static Iterator serviceIterator() {
    // Fixed list of service implementations; any failure surfaces as a ServiceConfigurationError
    try {
      // The list holds exactly one element, an Android dispatcher factory that is created anew on
      // each call.
      return Arrays.asList(new MainDispatcherFactory[]{new kotlinx.coroutines.android.AndroidDispatcherFactory()}).iterator();
    } catch (Throwable t) {
      throw new ServiceConfigurationError(t.getMessage(), t);
    }
  }
}
