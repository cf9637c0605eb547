/*
 * Pairs a BindsModule that declares SliderVisibilityViewModel as an androidx ViewModel with a
 * KeyModule whose provide returns the view model's fully qualified class name.
 */
package com.jalvolia.xit.gaming.casino.core.viewmodel.slider;

import androidx.lifecycle.ViewModel;

public final class SliderVisibilityViewModel_HiltModules {
  private SliderVisibilityViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(SliderVisibilityViewModel viewmodel);
  }

  public static final class KeyModule {
    private KeyModule() {}

    /**
     * This literal copies the class's full name and must be edited by hand if the class is moved
     * or renamed.
     */
    public static String provide() {
      return "com.jalvolia.xit.gaming.casino.core.viewmodel.slider.SliderVisibilityViewModel";
    }
  }
}
