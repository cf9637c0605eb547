/*
 * Supplies a SharedPreferences by taking a Context from its provider and passing it to
 * AccountPageModule.provideSharedPreferences. It fails through
 * Preconditions.checkNotNullFromProvides if the module returns null. The module and the context
 * provider are fixed at construction, and get() resolves the context again on every call.
 */
package com.jalvolia.accountplatform.accountpage.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountPageModule_ProvideSharedPreferencesFactory implements Provider<SharedPreferences> {
  private final AccountPageModule module;

  private final Provider<Context> contextProvider;

  public AccountPageModule_ProvideSharedPreferencesFactory(AccountPageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AccountPageModule_ProvideSharedPreferencesFactory create(AccountPageModule module,
      Provider<Context> contextProvider) {
    return new AccountPageModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * get() goes through here, so direct callers get the same Preconditions.checkNotNullFromProvides check before
   * the value is returned.
   */
  public static SharedPreferences provideSharedPreferences(AccountPageModule instance,
      Context context) {
    SharedPreferences provided = instance.provideSharedPreferences(context);
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }

  @Override
  public SharedPreferences get() {
    // The context is fetched before the module is called, so if the context provider throws, no
    // preferences lookup happens.
    return provideSharedPreferences(module, contextProvider.get());
  }
}
