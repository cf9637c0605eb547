/*
 * Assembles a NotificationStoreFactory by calling
 * MarketingPlatformModule.provideNotificationStoreFactory with the core and tracking middleware,
 * the AppInfo and a NotificationResourceRepository. Four providers feed get(), which resolves them
 * in a fixed order and hands the results to the static helper. That helper calls the module and
 * refuses a null result. Nothing is memoised, so every get() asks each provider and the module
 * again.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.app.AppInfo;
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationResourceRepository;
import com.jalvolia.marketingplatformsdk.notification.redux.NotificationStoreFactory;
import com.jalvolia.marketingplatformsdk.notification.redux.middleware.NotificationCoreMiddleware;
import com.jalvolia.marketingplatformsdk.notification.redux.middleware.NotificationTrackingMiddleware;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MarketingPlatformModule_ProvideNotificationStoreFactoryFactory implements Provider<NotificationStoreFactory> {
  private final MarketingPlatformModule module;

  // The core and tracking middleware are separate bindings, and their order here mirrors the
  // module method's parameters: core, then tracking.
  private final Provider<NotificationCoreMiddleware> notificationCoreMiddlewareProvider;

  private final Provider<NotificationTrackingMiddleware> notificationTrackingMiddlewareProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<NotificationResourceRepository> resourceRepositoryProvider;

  public MarketingPlatformModule_ProvideNotificationStoreFactoryFactory(
      MarketingPlatformModule module,
      Provider<NotificationCoreMiddleware> notificationCoreMiddlewareProvider,
      Provider<NotificationTrackingMiddleware> notificationTrackingMiddlewareProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<NotificationResourceRepository> resourceRepositoryProvider) {
    this.module = module;
    this.notificationCoreMiddlewareProvider = notificationCoreMiddlewareProvider;
    this.notificationTrackingMiddlewareProvider = notificationTrackingMiddlewareProvider;
    this.appInfoProvider = appInfoProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
  }

  @Override
  public NotificationStoreFactory get() {
    // Arguments resolve left to right: core middleware, tracking middleware, AppInfo, then the
    // resource repository. An exception from any provider stops the later ones, and no factory is
    // built.
    return provideNotificationStoreFactory(module, notificationCoreMiddlewareProvider.get(), notificationTrackingMiddlewareProvider.get(), appInfoProvider.get(), resourceRepositoryProvider.get());
  }

  public static MarketingPlatformModule_ProvideNotificationStoreFactoryFactory create(
      MarketingPlatformModule module,
      Provider<NotificationCoreMiddleware> notificationCoreMiddlewareProvider,
      Provider<NotificationTrackingMiddleware> notificationTrackingMiddlewareProvider,
      Provider<AppInfo> appInfoProvider,
      Provider<NotificationResourceRepository> resourceRepositoryProvider) {
    // Static creation helper with the same parameter order as the constructor; it stores the
    // providers as given, with no null checks.
    return new MarketingPlatformModule_ProvideNotificationStoreFactoryFactory(module, notificationCoreMiddlewareProvider, notificationTrackingMiddlewareProvider, appInfoProvider, resourceRepositoryProvider);
  }

  public static NotificationStoreFactory provideNotificationStoreFactory(
      MarketingPlatformModule instance, NotificationCoreMiddleware notificationCoreMiddleware,
      NotificationTrackingMiddleware notificationTrackingMiddleware, AppInfo appInfo,
      NotificationResourceRepository resourceRepository) {
    NotificationStoreFactory factory = instance.provideNotificationStoreFactory(notificationCoreMiddleware, notificationTrackingMiddleware, appInfo, resourceRepository);
    // Throws NullPointerException on a null module result, so anything that takes its factory from
    // this path never gets a null NotificationStoreFactory.
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
