/*
 * Builds a LoginSecurityManager from an Android Context for injection. get draws a Context from
 * the stored provider and hands it to the static provideLoginSecurityManager. That method
 * delegates to MobileBaseModule's static INSTANCE and rejects a null return through Dagger's
 * check.
 */
package com.jalvolia.mobilebase.common.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.security.LoginSecurityManager;

import javax.inject.Provider;

/**
 * A factory for generating {@link LoginSecurityManager}.
 */
public final class MobileBaseModule_ProvideLoginSecurityManagerFactory implements Provider<LoginSecurityManager> {
  private final Provider<Context> contextProvider;

  public MobileBaseModule_ProvideLoginSecurityManagerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginSecurityManager get() {
    // A Context is fetched from the provider on each get, and nothing is cached here between
    // calls.
    return provideLoginSecurityManager(contextProvider.get());
  }

  public static MobileBaseModule_ProvideLoginSecurityManagerFactory create(
      Provider<Context> contextProvider) {
    return new MobileBaseModule_ProvideLoginSecurityManagerFactory(contextProvider);
  }

  public static LoginSecurityManager provideLoginSecurityManager(Context context) {
    // Whether repeated calls return the same manager is decided by the module method and the
    // provider scoping, not by this factory.
    LoginSecurityManager manager = MobileBaseModule.INSTANCE.provideLoginSecurityManager(context);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
