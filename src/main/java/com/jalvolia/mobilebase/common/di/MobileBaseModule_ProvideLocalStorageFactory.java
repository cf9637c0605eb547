/*
 * Turns SharedPreferences into a LocalStorage for injection. get pulls preferences from the stored
 * provider and passes them to the static provideLocalStorage. That method delegates to
 * MobileBaseModule's static INSTANCE and throws through Dagger's check if the result is null.
 */
package com.jalvolia.mobilebase.common.di;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.util.LocalStorage;

import javax.inject.Provider;

/**
 * A factory for generating {@link LocalStorage}.
 */
public final class MobileBaseModule_ProvideLocalStorageFactory implements Provider<LocalStorage> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MobileBaseModule_ProvideLocalStorageFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocalStorage get() {
    // Preferences are requested on every get, and a new provideLocalStorage call follows each
    // time, so this factory itself does not share one LocalStorage.
    return provideLocalStorage(sharedPreferencesProvider.get());
  }

  public static MobileBaseModule_ProvideLocalStorageFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MobileBaseModule_ProvideLocalStorageFactory(sharedPreferencesProvider);
  }

  public static LocalStorage provideLocalStorage(SharedPreferences sharedPreferences) {
    // The module is reached statically, which is why the factory stores only the preferences
    // provider and no module object.
    LocalStorage storage = MobileBaseModule.INSTANCE.provideLocalStorage(sharedPreferences);
    Preconditions.checkNotNullFromProvides(storage);
    return storage;
  }
}
