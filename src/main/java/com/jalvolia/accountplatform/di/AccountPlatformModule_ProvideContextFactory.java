package com.jalvolia.accountplatform.di;

import android.app.Application;
import android.content.Context;

import model.o_2;

import fe.a_2;

/**
 * Gets the Context that dependents request by handing the application to the module.
 */
public final class AccountPlatformModule_ProvideContextFactory implements a_2 {
  private final a_2<Application> applicationProvider;

  public AccountPlatformModule_ProvideContextFactory(a_2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(applicationProvider.get());
  }

  public static AccountPlatformModule_ProvideContextFactory create(
      a_2<Application> applicationProvider) {
    return new AccountPlatformModule_ProvideContextFactory(applicationProvider);
  }

  /**
   * Each call delegates to the module, and the result passes through o_2.f before it is returned.
   */
  public static Context provideContext(Application application) {
    Context instance = AccountPlatformModule.INSTANCE.provideContext(application);
    o_2.f(instance);
    return instance;
  }
}
