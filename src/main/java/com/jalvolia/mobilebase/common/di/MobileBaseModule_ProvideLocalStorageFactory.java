package com.jalvolia.mobilebase.common.di;

import android.content.SharedPreferences;

import model.Utils;

import com.jalvolia.accountplatform.util.LocalStorage;

import provider.LazyProvider;

/**
 * A factory for generating {@link LocalStorage}.
 */
public final class MobileBaseModule_ProvideLocalStorageFactory implements LazyProvider<LocalStorage> {
  /**
   * Only the SharedPreferences provider is stored, so preferences are resolved at get() time, not
   * when the factory is built.
   */
  private final LazyProvider<SharedPreferences> sharedPreferencesProvider;

  public MobileBaseModule_ProvideLocalStorageFactory(
      LazyProvider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocalStorage get() {
    return provideLocalStorage(sharedPreferencesProvider.get());
  }

  public static MobileBaseModule_ProvideLocalStorageFactory create(
      LazyProvider<SharedPreferences> sharedPreferencesProvider) {
    return new MobileBaseModule_ProvideLocalStorageFactory(sharedPreferencesProvider);
  }

  /**
   * Static entry point for callers that already hold the preferences; each call goes to the module
   * again.
   */
  public static LocalStorage provideLocalStorage(SharedPreferences sharedPreferences) {
    LocalStorage storage = MobileBaseModule.INSTANCE.provideLocalStorage(sharedPreferences);
    Utils.checkNotNullFromProvides(storage);
    return storage;
  }
}
