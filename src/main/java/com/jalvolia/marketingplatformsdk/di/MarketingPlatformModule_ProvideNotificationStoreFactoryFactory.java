package com.jalvolia.marketingplatformsdk.di;

import model.o_2;

import com.jalvolia.app.AppInfo;
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationResourceRepository;
import com.jalvolia.marketingplatformsdk.notification.redux.NotificationStoreFactory;
import com.jalvolia.marketingplatformsdk.notification.redux.middleware.NotificationCoreMiddleware;
import com.jalvolia.marketingplatformsdk.notification.redux.middleware.NotificationTrackingMiddleware;

import fe.a_2;

/**
 * Supplies the NotificationStoreFactory, not the store. It takes both middlewares, AppInfo and the
 * resource repository, and the Store provider uses it in turn.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MarketingPlatformModule_ProvideNotificationStoreFactoryFactory implements a_2<NotificationStoreFactory> {
  private final MarketingPlatformModule module;

  private final a_2<NotificationCoreMiddleware> notificationCoreMiddlewareProvider;

  private final a_2<NotificationTrackingMiddleware> notificationTrackingMiddlewareProvider;

  private final a_2<AppInfo> appInfoProvider;

  private final a_2<NotificationResourceRepository> resourceRepositoryProvider;

  public MarketingPlatformModule_ProvideNotificationStoreFactoryFactory(
      MarketingPlatformModule module,
      a_2<NotificationCoreMiddleware> notificationCoreMiddlewareProvider,
      a_2<NotificationTrackingMiddleware> notificationTrackingMiddlewareProvider,
      a_2<AppInfo> appInfoProvider,
      a_2<NotificationResourceRepository> resourceRepositoryProvider) {
    this.module = module;
    this.notificationCoreMiddlewareProvider = notificationCoreMiddlewareProvider;
    this.notificationTrackingMiddlewareProvider = notificationTrackingMiddlewareProvider;
    this.appInfoProvider = appInfoProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
  }

  @Override
  public NotificationStoreFactory get() {
    // The providers are resolved in argument order: core middleware, tracking middleware, AppInfo,
    // resource repository. Any of them failing stops the whole chain, including the Store and the
    // daemon that depend on it.
    return provideNotificationStoreFactory(module, notificationCoreMiddlewareProvider.get(), notificationTrackingMiddlewareProvider.get(), appInfoProvider.get(), resourceRepositoryProvider.get());
  }

  public static MarketingPlatformModule_ProvideNotificationStoreFactoryFactory create(
      MarketingPlatformModule module,
      a_2<NotificationCoreMiddleware> notificationCoreMiddlewareProvider,
      a_2<NotificationTrackingMiddleware> notificationTrackingMiddlewareProvider,
      a_2<AppInfo> appInfoProvider,
      a_2<NotificationResourceRepository> resourceRepositoryProvider) {
    return new MarketingPlatformModule_ProvideNotificationStoreFactoryFactory(module, notificationCoreMiddlewareProvider, notificationTrackingMiddlewareProvider, appInfoProvider, resourceRepositoryProvider);
  }

  // The two middleware parameters have different types, so swapping them does not compile. Keep
  // this order matching the module method when adding inputs.
  public static NotificationStoreFactory provideNotificationStoreFactory(
      MarketingPlatformModule instance, NotificationCoreMiddleware notificationCoreMiddleware,
      NotificationTrackingMiddleware notificationTrackingMiddleware, AppInfo appInfo,
      NotificationResourceRepository resourceRepository) {
    NotificationStoreFactory factory = instance.provideNotificationStoreFactory(notificationCoreMiddleware, notificationTrackingMiddleware, appInfo, resourceRepository);
    o_2.f(factory);
    return factory;
  }
}
