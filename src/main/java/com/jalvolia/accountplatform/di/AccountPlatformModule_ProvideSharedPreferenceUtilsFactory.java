/*
 * Supplies the SharedPreferencesUtils helper, which takes no inputs. The factory has no state, so
 * create() always returns the one factory kept in InstanceHolder. get() asks
 * AccountPlatformModule.INSTANCE on each call and rejects a null result.
 */
package com.jalvolia.accountplatform.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.util.SharedPreferencesUtils;

import javax.inject.Provider;

public final class AccountPlatformModule_ProvideSharedPreferenceUtilsFactory implements Provider {
  @Override
  public SharedPreferencesUtils get() {
    return provideSharedPreferenceUtils();
  }

  public static AccountPlatformModule_ProvideSharedPreferenceUtilsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SharedPreferencesUtils provideSharedPreferenceUtils() {
    SharedPreferencesUtils instance = AccountPlatformModule.INSTANCE.provideSharedPreferenceUtils();
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first used, and the JVM does this only once.
     */
    private static final AccountPlatformModule_ProvideSharedPreferenceUtilsFactory INSTANCE = new AccountPlatformModule_ProvideSharedPreferenceUtilsFactory();

    private InstanceHolder() {}
  }
}
