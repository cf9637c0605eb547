/*
 * Supplies an APLocalStorage by taking a SharedPreferences from its provider, passing it to
 * AccountPageModule.provideAPLocalStorage and rejecting a null result. get() runs through the
 * static helper, so both paths apply the same null check. The constructor and create() only store
 * the module and the upstream provider.
 */
package com.jalvolia.accountplatform.accountpage.di;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.accountpage.util.APLocalStorage;

import javax.inject.Provider;

public final class AccountPageModule_ProvideAPLocalStorageFactory implements Provider<APLocalStorage> {
  private final AccountPageModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AccountPageModule_ProvideAPLocalStorageFactory(AccountPageModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static AccountPageModule_ProvideAPLocalStorageFactory create(AccountPageModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AccountPageModule_ProvideAPLocalStorageFactory(module, sharedPreferencesProvider);
  }

  /**
   * Static, so callers without a factory instance get the same module call and the same
   * Preconditions.checkNotNullFromProvides check as get().
   */
  public static APLocalStorage provideAPLocalStorage(AccountPageModule instance,
      SharedPreferences sharedPreferences) {
    APLocalStorage provided = instance.provideAPLocalStorage(sharedPreferences);
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }

  @Override
  public APLocalStorage get() {
    // Each call asks the upstream provider again, so whether the same SharedPreferences or
    // APLocalStorage comes back depends on that provider and the module, not on this class.
    return provideAPLocalStorage(module, sharedPreferencesProvider.get());
  }
}
