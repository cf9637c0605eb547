/*
 * Supplies SharedPreferences built from an Android Context. get pulls a Context from the stored
 * provider and passes it to the static provideSharedPreferences. That method asks
 * MobileBaseModule's static INSTANCE for the preferences and throws through Dagger's check if the
 * module returns null.
 */
package com.jalvolia.mobilebase.common.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A factory for generating {@link SharedPreferences}.
 */
public final class MobileBaseModule_ProvideSharedPreferencesFactory implements Provider<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public MobileBaseModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context provider is asked once per get. The preferences come straight from the module
    // and are not stored by this factory.
    return provideSharedPreferences(contextProvider.get());
  }

  public static MobileBaseModule_ProvideSharedPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new MobileBaseModule_ProvideSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    SharedPreferences preferences = MobileBaseModule.INSTANCE.provideSharedPreferences(context);
    Preconditions.checkNotNullFromProvides(preferences);
    return preferences;
  }
}
