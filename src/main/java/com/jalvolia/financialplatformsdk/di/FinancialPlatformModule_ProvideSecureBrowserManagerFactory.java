/*
 * Supplies a SecureBrowserManager by handing a SecureBrowserStoreFactory from its provider to
 * FinancialPlatformModule.provideSecureBrowserManager. By type it ends a chain: analytics tracker,
 * then tracking postware, then store factory, then manager, each built by its own provider class
 * in this package. get() resolves the input and delegates to the static method, which can also be
 * called with a store factory already at hand.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.oauth.manager.SecureBrowserManager;
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserStoreFactory;

import javax.inject.Provider;

public final class FinancialPlatformModule_ProvideSecureBrowserManagerFactory implements Provider<SecureBrowserManager> {
  private final FinancialPlatformModule module;

  private final Provider<SecureBrowserStoreFactory> secureBrowserStoreFactoryProvider;

  public FinancialPlatformModule_ProvideSecureBrowserManagerFactory(
      FinancialPlatformModule module,
      Provider<SecureBrowserStoreFactory> secureBrowserStoreFactoryProvider) {
    this.module = module;
    this.secureBrowserStoreFactoryProvider = secureBrowserStoreFactoryProvider;
  }

  @Override
  public SecureBrowserManager get() {
    // The store factory is fetched anew on each call and passed straight through; this class
    // caches nothing.
    return provideSecureBrowserManager(module, secureBrowserStoreFactoryProvider.get());
  }

  public static FinancialPlatformModule_ProvideSecureBrowserManagerFactory create(
      FinancialPlatformModule module,
      Provider<SecureBrowserStoreFactory> secureBrowserStoreFactoryProvider) {
    return new FinancialPlatformModule_ProvideSecureBrowserManagerFactory(module, secureBrowserStoreFactoryProvider);
  }

  public static SecureBrowserManager provideSecureBrowserManager(
      FinancialPlatformModule instance, SecureBrowserStoreFactory secureBrowserStoreFactory) {
    SecureBrowserManager manager = instance.provideSecureBrowserManager(secureBrowserStoreFactory);
    // A null manager from the module fails here with a NullPointerException and never reaches the
    // caller.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
