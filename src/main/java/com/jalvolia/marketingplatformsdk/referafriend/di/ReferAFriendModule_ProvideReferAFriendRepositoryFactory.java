/*
 * Produces a ReferAFriendRepository by resolving an AppInfo and a GenerateProductBaseUrl from
 * their providers and handing both to the held ReferAFriendModule's provide method. The
 * constructor and create only store references. The providers are queried on each get(), so every
 * call runs the module again with newly obtained arguments.
 */
package com.jalvolia.marketingplatformsdk.referafriend.di;

import dagger.internal.Preconditions;

import com.jalvolia.app.AppInfo;
import com.jalvolia.marketingplatformsdk.core.networking.GenerateProductBaseUrl;
import com.jalvolia.marketingplatformsdk.referafriend.domain.repository.ReferAFriendRepository;

import javax.inject.Provider;

public final class ReferAFriendModule_ProvideReferAFriendRepositoryFactory implements Provider<ReferAFriendRepository> {
  private final ReferAFriendModule module;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<GenerateProductBaseUrl> generateProductBaseUrlProvider;

  public ReferAFriendModule_ProvideReferAFriendRepositoryFactory(ReferAFriendModule module,
      Provider<AppInfo> appInfoProvider,
      Provider<GenerateProductBaseUrl> generateProductBaseUrlProvider) {
    this.module = module;
    this.appInfoProvider = appInfoProvider;
    this.generateProductBaseUrlProvider = generateProductBaseUrlProvider;
  }

  @Override
  public ReferAFriendRepository get() {
    // appInfoProvider is asked before generateProductBaseUrlProvider, matching the module method's
    // parameter order, and if the first throws, the second is never called.
    return provideReferAFriendRepository(module, appInfoProvider.get(), generateProductBaseUrlProvider.get());
  }

  public static ReferAFriendModule_ProvideReferAFriendRepositoryFactory create(
      ReferAFriendModule module, Provider<AppInfo> appInfoProvider,
      Provider<GenerateProductBaseUrl> generateProductBaseUrlProvider) {
    return new ReferAFriendModule_ProvideReferAFriendRepositoryFactory(module, appInfoProvider, generateProductBaseUrlProvider);
  }

  public static ReferAFriendRepository provideReferAFriendRepository(ReferAFriendModule instance,
      AppInfo appInfo, GenerateProductBaseUrl generateProductBaseUrl) {
    // The repository goes through Preconditions.checkNotNullFromProvides before being handed out, whichever entry point is used.
    ReferAFriendRepository repository = instance.provideReferAFriendRepository(appInfo, generateProductBaseUrl);
    // When the module returns null, this call throws a NullPointerException, so neither entry
    // point hands null to its caller.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
