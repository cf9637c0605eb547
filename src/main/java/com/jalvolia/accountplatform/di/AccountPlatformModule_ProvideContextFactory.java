/*
 * Exposes a Context to a Dagger graph. get() reads the Application from its Provider, and the
 * static provideContext asks AccountPlatformModule.INSTANCE for the Context it maps that
 * Application to.
 */
package com.jalvolia.accountplatform.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountPlatformModule_ProvideContextFactory implements Provider {
  private final Provider<Application> applicationProvider;

  public AccountPlatformModule_ProvideContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // The Application is fetched again on each call, and whatever the module returns for it
    // becomes the result.
    return provideContext(applicationProvider.get());
  }

  public static AccountPlatformModule_ProvideContextFactory create(
      Provider<Application> applicationProvider) {
    return new AccountPlatformModule_ProvideContextFactory(applicationProvider);
  }

  /**
   * Each call delegates to the module, and the result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static Context provideContext(Application application) {
    Context instance = AccountPlatformModule.INSTANCE.provideContext(application);
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
