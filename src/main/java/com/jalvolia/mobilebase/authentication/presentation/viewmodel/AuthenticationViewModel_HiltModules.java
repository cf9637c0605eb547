/*
 * Groups two nested holders for AuthenticationViewModel. An abstract BindsModule maps the concrete
 * view model to the ViewModel type, and a KeyModule returns the view model's fully qualified class
 * name as its key string.
 */
package com.jalvolia.mobilebase.authentication.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class AuthenticationViewModel_HiltModules {
  private AuthenticationViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AuthenticationViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationViewModel";
    }
  }
}
