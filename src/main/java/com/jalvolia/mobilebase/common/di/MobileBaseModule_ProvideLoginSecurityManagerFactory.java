package com.jalvolia.mobilebase.common.di;

import android.content.Context;

import model.Utils;

import com.jalvolia.accountplatform.security.LoginSecurityManager;

import provider.LazyProvider;

/**
 * A factory for generating {@link LoginSecurityManager}.
 */
public final class MobileBaseModule_ProvideLoginSecurityManagerFactory implements LazyProvider<LoginSecurityManager> {
  /**
   * Context is held as a provider and resolved only when get() runs, not at construction.
   */
  private final LazyProvider<Context> contextProvider;

  public MobileBaseModule_ProvideLoginSecurityManagerFactory(
      LazyProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginSecurityManager get() {
    return provideLoginSecurityManager(contextProvider.get());
  }

  public static MobileBaseModule_ProvideLoginSecurityManagerFactory create(
      LazyProvider<Context> contextProvider) {
    return new MobileBaseModule_ProvideLoginSecurityManagerFactory(contextProvider);
  }

  /**
   * Forwards to MobileBaseModule.INSTANCE on every call; this factory keeps no manager between
   * calls.
   */
  public static LoginSecurityManager provideLoginSecurityManager(Context context) {
    LoginSecurityManager manager = MobileBaseModule.INSTANCE.provideLoginSecurityManager(context);
    Utils.checkNotNullFromProvides(manager);
    return manager;
  }
}
