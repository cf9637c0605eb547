/*
 * Turns a SecureBrowserTrackingPostware into a SecureBrowserStoreFactory through
 * FinancialPlatformModule.provideSecureBrowserStoreFactory. The postware is the type
 * ProvideSecureBrowserTrackingMiddlewareFactory supplies, and the store factory is what
 * ProvideSecureBrowserManagerFactory consumes. get() pulls the postware and delegates to the
 * static method.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserStoreFactory;
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserTrackingPostware;

import javax.inject.Provider;

public final class FinancialPlatformModule_ProvideSecureBrowserStoreFactoryFactory implements Provider<SecureBrowserStoreFactory> {
  private final FinancialPlatformModule module;

  /**
   * Read only inside get(); the constructor stores the provider without calling it, so building
   * this class does not build the postware.
   */
  private final Provider<SecureBrowserTrackingPostware> secureBrowserTrackingPostwareProvider;

  public FinancialPlatformModule_ProvideSecureBrowserStoreFactoryFactory(
      FinancialPlatformModule module,
      Provider<SecureBrowserTrackingPostware> secureBrowserTrackingPostwareProvider) {
    this.module = module;
    this.secureBrowserTrackingPostwareProvider = secureBrowserTrackingPostwareProvider;
  }

  @Override
  public SecureBrowserStoreFactory get() {
    // If the postware provider throws, the exception propagates and the module method is not
    // called.
    return provideSecureBrowserStoreFactory(module, secureBrowserTrackingPostwareProvider.get());
  }

  public static FinancialPlatformModule_ProvideSecureBrowserStoreFactoryFactory create(
      FinancialPlatformModule module,
      Provider<SecureBrowserTrackingPostware> secureBrowserTrackingPostwareProvider) {
    return new FinancialPlatformModule_ProvideSecureBrowserStoreFactoryFactory(module, secureBrowserTrackingPostwareProvider);
  }

  public static SecureBrowserStoreFactory provideSecureBrowserStoreFactory(
      FinancialPlatformModule instance,
      SecureBrowserTrackingPostware secureBrowserTrackingPostware) {
    SecureBrowserStoreFactory factory = instance.provideSecureBrowserStoreFactory(secureBrowserTrackingPostware);
    // Rejects a null store factory with a NullPointerException before it can be handed on.
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
