package com.jalvolia.mobilebase.common.geolocation.troubleshooter.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * A utility class to provide a {@link java.util.Map} {@code key} and {@link ViewModel} binding
 * for {@link GeoErrorViewModel}.
 */
public final class GeoErrorViewModel_HiltModules {
  private GeoErrorViewModel_HiltModules() {

  }

  public static abstract class BindsModule {
    private BindsModule() {

    }

    public abstract ViewModel binds(GeoErrorViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {

    }

    public static String provide() {
      // This string equals the fully qualified name of GeoErrorViewModel. If the class is moved or
      // renamed, this string has to change with it.
      return "com.jalvolia.mobilebase.common.geolocation.troubleshooter.viewmodel.GeoErrorViewModel";
    }
  }
}
