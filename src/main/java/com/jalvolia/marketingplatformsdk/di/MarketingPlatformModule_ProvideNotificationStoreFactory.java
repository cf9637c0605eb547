/*
 * Turns a NotificationStoreFactory into the Store<NotificationState> by calling
 * MarketingPlatformModule.provideNotificationStore with it. The store factory itself comes from
 * notificationStoreFactoryProvider, so each get() can trigger building that factory before the
 * store is made.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.notification.redux.NotificationStoreFactory;
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState;
import com.jalvolia.redux.Store;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MarketingPlatformModule_ProvideNotificationStoreFactory implements Provider<Store<NotificationState>> {
  private final MarketingPlatformModule module;

  // Resolved once per get(); the factory object it yields is used right away and not kept by this
  // class.
  private final Provider<NotificationStoreFactory> notificationStoreFactoryProvider;

  public MarketingPlatformModule_ProvideNotificationStoreFactory(MarketingPlatformModule module,
      Provider<NotificationStoreFactory> notificationStoreFactoryProvider) {
    this.module = module;
    this.notificationStoreFactoryProvider = notificationStoreFactoryProvider;
  }

  @Override
  public Store<NotificationState> get() {
    return provideNotificationStore(module, notificationStoreFactoryProvider.get());
  }

  public static MarketingPlatformModule_ProvideNotificationStoreFactory create(
      MarketingPlatformModule module,
      Provider<NotificationStoreFactory> notificationStoreFactoryProvider) {
    // Equivalent to the constructor; the static form lets wiring code build this factory without
    // using new.
    return new MarketingPlatformModule_ProvideNotificationStoreFactory(module, notificationStoreFactoryProvider);
  }

  public static Store<NotificationState> provideNotificationStore(MarketingPlatformModule instance,
      NotificationStoreFactory notificationStoreFactory) {
    Store<NotificationState> store = instance.provideNotificationStore(notificationStoreFactory);
    // Guards against a null Store<NotificationState> from the module by throwing
    // NullPointerException instead.
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
