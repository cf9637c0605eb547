/*
 * Creates the NotificationResourceRepository from an Android Context and the AppInfo via
 * MarketingPlatformModule.provideNotificationResourceRepository. Both are resolved through
 * Providers on each get(), and the static helper rejects a null result.
 */
package com.jalvolia.marketingplatformsdk.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.app.AppInfo;
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationResourceRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MarketingPlatformModule_ProvideNotificationResourceRepositoryFactory implements Provider<NotificationResourceRepository> {
  private final MarketingPlatformModule module;

  // Context is taken through a Provider like any other binding, so which Context arrives is
  // decided by whoever supplies this provider.
  private final Provider<Context> contextProvider;

  private final Provider<AppInfo> appInfoProvider;

  public MarketingPlatformModule_ProvideNotificationResourceRepositoryFactory(
      MarketingPlatformModule module, Provider<Context> contextProvider,
      Provider<AppInfo> appInfoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public NotificationResourceRepository get() {
    // Context is resolved before AppInfo, and nothing is stored, so each call yields whatever the
    // module builds for that pair.
    return provideNotificationResourceRepository(module, contextProvider.get(), appInfoProvider.get());
  }

  public static MarketingPlatformModule_ProvideNotificationResourceRepositoryFactory create(
      MarketingPlatformModule module, Provider<Context> contextProvider,
      Provider<AppInfo> appInfoProvider) {
    return new MarketingPlatformModule_ProvideNotificationResourceRepositoryFactory(module, contextProvider, appInfoProvider);
  }

  public static NotificationResourceRepository provideNotificationResourceRepository(
      MarketingPlatformModule instance, Context context, AppInfo appInfo) {
    NotificationResourceRepository repository = instance.provideNotificationResourceRepository(context, appInfo);
    // A null from the module becomes a NullPointerException here rather than a null repository
    // further downstream.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
