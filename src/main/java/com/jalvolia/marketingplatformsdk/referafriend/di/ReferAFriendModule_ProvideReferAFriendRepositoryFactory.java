package com.jalvolia.marketingplatformsdk.referafriend.di;

import model.o_2;

import com.jalvolia.app.AppInfo;
import com.jalvolia.marketingplatformsdk.core.networking.GenerateProductBaseUrl;
import com.jalvolia.marketingplatformsdk.referafriend.domain.repository.ReferAFriendRepository;

import fe.a_2;

/**
 * Provides ReferAFriendRepository from the module, feeding it the current AppInfo and
 * GenerateProductBaseUrl each time get() runs.
 */
public final class ReferAFriendModule_ProvideReferAFriendRepositoryFactory implements a_2<ReferAFriendRepository> {
  private final ReferAFriendModule module;

  private final a_2<AppInfo> appInfoProvider;

  private final a_2<GenerateProductBaseUrl> generateProductBaseUrlProvider;

  public ReferAFriendModule_ProvideReferAFriendRepositoryFactory(ReferAFriendModule module,
      a_2<AppInfo> appInfoProvider,
      a_2<GenerateProductBaseUrl> generateProductBaseUrlProvider) {
    this.module = module;
    this.appInfoProvider = appInfoProvider;
    this.generateProductBaseUrlProvider = generateProductBaseUrlProvider;
  }

  @Override
  public ReferAFriendRepository get() {
    // Both providers are read before the module is called, so a failure in either means the module
    // method never runs.
    return provideReferAFriendRepository(module, appInfoProvider.get(), generateProductBaseUrlProvider.get());
  }

  public static ReferAFriendModule_ProvideReferAFriendRepositoryFactory create(
      ReferAFriendModule module, a_2<AppInfo> appInfoProvider,
      a_2<GenerateProductBaseUrl> generateProductBaseUrlProvider) {
    return new ReferAFriendModule_ProvideReferAFriendRepositoryFactory(module, appInfoProvider, generateProductBaseUrlProvider);
  }

  public static ReferAFriendRepository provideReferAFriendRepository(ReferAFriendModule instance,
      AppInfo appInfo, GenerateProductBaseUrl generateProductBaseUrl) {
    // The repository goes through o_2.f before being handed out, whichever entry point is used.
    ReferAFriendRepository repository = instance.provideReferAFriendRepository(appInfo, generateProductBaseUrl);
    o_2.f(repository);
    return repository;
  }
}
