/*
 * Supplies the Store of AccountPlatformState to a Dagger graph from the account-platform
 * middleware and the Application. Two Providers are held. get() resolves the middleware first and
 * then the application, and passes both to the static provideAccountPlatformStore. That method
 * delegates to AccountPlatformModule.INSTANCE and checks the result with
 * Preconditions.checkNotNullFromProvides.
 */
package com.jalvolia.accountplatform.di;

import android.app.Application;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.AccountPlatformMiddleware;
import com.jalvolia.accountplatform.AccountPlatformState;
import com.jalvolia.redux.Store;

import javax.inject.Provider;

public final class AccountPlatformModule_ProvideAccountPlatformStoreFactory implements Provider {
  private final Provider<AccountPlatformMiddleware> accountPlatformMiddlewareProvider;

  private final Provider<Application> applicationProvider;

  public AccountPlatformModule_ProvideAccountPlatformStoreFactory(
      Provider<AccountPlatformMiddleware> accountPlatformMiddlewareProvider,
      Provider<Application> applicationProvider) {
    this.accountPlatformMiddlewareProvider = accountPlatformMiddlewareProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Store<AccountPlatformState> get() {
    // A null store from the module shows up as a NullPointerException from the not-null check, not
    // as a null return.
    return provideAccountPlatformStore(accountPlatformMiddlewareProvider.get(), applicationProvider.get());
  }

  /**
   * Does the same as the constructor and does not check the providers, so a null provider fails
   * only later, inside get().
   */
  public static AccountPlatformModule_ProvideAccountPlatformStoreFactory create(
      Provider<AccountPlatformMiddleware> accountPlatformMiddlewareProvider,
      Provider<Application> applicationProvider) {
    return new AccountPlatformModule_ProvideAccountPlatformStoreFactory(accountPlatformMiddlewareProvider, applicationProvider);
  }

  public static Store<AccountPlatformState> provideAccountPlatformStore(
      AccountPlatformMiddleware accountPlatformMiddleware, Application application) {
    Store<AccountPlatformState> instance = AccountPlatformModule.INSTANCE.provideAccountPlatformStore(accountPlatformMiddleware, application);
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
