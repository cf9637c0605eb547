/*
 * Supplies the LogoutResourceRepository for a Dagger graph from a single Context. get() reads the
 * Context from its Provider and passes it to the static provideLogoutResourceRepository, which
 * calls AccountPlatformModule.INSTANCE for this type.
 */
package com.jalvolia.accountplatform.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.logout.domain.repository.LogoutResourceRepository;

import javax.inject.Provider;

public final class AccountPlatformModule_ProvideLogoutResourceRepositoryFactory implements Provider {
  private final Provider<Context> contextProvider;

  public AccountPlatformModule_ProvideLogoutResourceRepositoryFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LogoutResourceRepository get() {
    // The Context is read again on each call. Which Context arrives is decided by how the graph
    // binds Context.
    return provideLogoutResourceRepository(contextProvider.get());
  }

  public static AccountPlatformModule_ProvideLogoutResourceRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new AccountPlatformModule_ProvideLogoutResourceRepositoryFactory(contextProvider);
  }

  /**
   * Delegates to the module, then passes the result through Preconditions.checkNotNullFromProvides before returning it.
   */
  public static LogoutResourceRepository provideLogoutResourceRepository(Context context) {
    LogoutResourceRepository instance = AccountPlatformModule.INSTANCE.provideLogoutResourceRepository(context);
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
