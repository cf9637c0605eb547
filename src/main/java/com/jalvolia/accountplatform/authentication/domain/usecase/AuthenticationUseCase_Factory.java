/*
 * Supplies AuthenticationUseCase instances built around a SharedPreferencesUtils taken from the
 * provider passed at construction. get resolves the dependency, and newInstance performs the
 * constructor call.
 */
package com.jalvolia.accountplatform.authentication.domain.usecase;

import com.jalvolia.accountplatform.util.SharedPreferencesUtils;

import javax.inject.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class AuthenticationUseCase_Factory implements Provider<AuthenticationUseCase> {
  private final Provider<SharedPreferencesUtils> sharedPreferencesProvider;

  public AuthenticationUseCase_Factory(
      Provider<SharedPreferencesUtils> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AuthenticationUseCase get() {
    // The provider is resolved here rather than in the constructor. Creating the factory therefore
    // does not require a SharedPreferencesUtils to be available yet.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static AuthenticationUseCase_Factory create(
      Provider<SharedPreferencesUtils> sharedPreferencesProvider) {
    return new AuthenticationUseCase_Factory(sharedPreferencesProvider);
  }

  public static AuthenticationUseCase newInstance(SharedPreferencesUtils sharedPreferences) {
    return new AuthenticationUseCase(sharedPreferences);
  }
}
