package com.jalvolia.accountplatform.di;

import model.o_2;

import com.jalvolia.accountplatform.util.SharedPreferencesUtils;

import fe.a_2;

/**
 * Needs no inputs, so one stateless factory is shared by all callers.
 */
public final class AccountPlatformModule_ProvideSharedPreferenceUtilsFactory implements a_2 {
  @Override
  public SharedPreferencesUtils get() {
    return provideSharedPreferenceUtils();
  }

  /**
   * Returns the same factory every time. Each get() still asks the module for the helper.
   */
  public static AccountPlatformModule_ProvideSharedPreferenceUtilsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SharedPreferencesUtils provideSharedPreferenceUtils() {
    SharedPreferencesUtils instance = AccountPlatformModule.INSTANCE.provideSharedPreferenceUtils();
    o_2.f(instance);
    return instance;
  }

  /**
   * Java loads this holder on first use of INSTANCE, so creation is lazy and thread-safe.
   */
  public static final class InstanceHolder {
    private static final AccountPlatformModule_ProvideSharedPreferenceUtilsFactory INSTANCE = new AccountPlatformModule_ProvideSharedPreferenceUtilsFactory();

    private InstanceHolder() {}
  }
}
