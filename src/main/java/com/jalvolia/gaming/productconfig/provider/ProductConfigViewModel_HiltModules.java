/*
 * Groups two nested modules for ProductConfigViewModel. KeyModule returns the view model's fully
 * qualified class name as a string key, and BindsModule declares a binding from the view model to
 * ViewModel. All three classes have private constructors.
 */
package com.jalvolia.gaming.productconfig.provider;

import androidx.lifecycle.ViewModel;

public final class ProductConfigViewModel_HiltModules {
  private ProductConfigViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalvolia.gaming.productconfig.provider.ProductConfigViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ProductConfigViewModel vm);
  }
}
