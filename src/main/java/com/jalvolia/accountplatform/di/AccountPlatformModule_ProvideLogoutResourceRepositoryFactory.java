package com.jalvolia.accountplatform.di;

import android.content.Context;

import model.o_2;

import com.jalvolia.accountplatform.logout.domain.repository.LogoutResourceRepository;

import fe.a_2;

/**
 * Supplies the logout resource repository, whose only input is a Context.
 */
public final class AccountPlatformModule_ProvideLogoutResourceRepositoryFactory implements a_2 {
  private final a_2<Context> contextProvider;

  public AccountPlatformModule_ProvideLogoutResourceRepositoryFactory(
      a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Reads the context source on every call. The repository is not kept here.
   */
  @Override
  public LogoutResourceRepository get() {
    return provideLogoutResourceRepository(contextProvider.get());
  }

  public static AccountPlatformModule_ProvideLogoutResourceRepositoryFactory create(
      a_2<Context> contextProvider) {
    return new AccountPlatformModule_ProvideLogoutResourceRepositoryFactory(contextProvider);
  }

  /**
   * Delegates to the module, then passes the result through o_2.f before returning it.
   */
  public static LogoutResourceRepository provideLogoutResourceRepository(Context context) {
    LogoutResourceRepository instance = AccountPlatformModule.INSTANCE.provideLogoutResourceRepository(context);
    o_2.f(instance);
    return instance;
  }
}
