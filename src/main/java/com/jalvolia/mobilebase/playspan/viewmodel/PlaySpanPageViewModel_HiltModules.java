/*
 * Groups the two Hilt module classes for PlaySpanPageViewModel: one binds it as a ViewModel and
 * the other supplies its key string.
 */
package com.jalvolia.mobilebase.playspan.viewmodel;

import androidx.lifecycle.ViewModel;

public final class PlaySpanPageViewModel_HiltModules {
  private PlaySpanPageViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(PlaySpanPageViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      // The key is the fully qualified class name of PlaySpanPageViewModel.
      return "com.jalvolia.mobilebase.playspan.viewmodel.PlaySpanPageViewModel";
    }
  }
}
