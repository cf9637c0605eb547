package com.jalvolia.marketingplatformsdk.di;

import model.o_2;

import com.jalvolia.marketingplatformsdk.notification.redux.NotificationStoreFactory;
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState;
import com.jalvolia.redux.Store;

import fe.a_2;

/**
 * Supplies the Store<NotificationState> itself. Do not confuse it with the ...FactoryFactory
 * class, which supplies the NotificationStoreFactory this store is built from.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MarketingPlatformModule_ProvideNotificationStoreFactory implements a_2<Store<NotificationState>> {
  private final MarketingPlatformModule module;

  private final a_2<NotificationStoreFactory> notificationStoreFactoryProvider;

  public MarketingPlatformModule_ProvideNotificationStoreFactory(MarketingPlatformModule module,
      a_2<NotificationStoreFactory> notificationStoreFactoryProvider) {
    this.module = module;
    this.notificationStoreFactoryProvider = notificationStoreFactoryProvider;
  }

  @Override
  public Store<NotificationState> get() {
    // Resolving the store first resolves the NotificationStoreFactory and all of its middleware
    // and repository inputs.
    return provideNotificationStore(module, notificationStoreFactoryProvider.get());
  }

  public static MarketingPlatformModule_ProvideNotificationStoreFactory create(
      MarketingPlatformModule module,
      a_2<NotificationStoreFactory> notificationStoreFactoryProvider) {
    return new MarketingPlatformModule_ProvideNotificationStoreFactory(module, notificationStoreFactoryProvider);
  }

  public static Store<NotificationState> provideNotificationStore(MarketingPlatformModule instance,
      NotificationStoreFactory notificationStoreFactory) {
    Store<NotificationState> store = instance.provideNotificationStore(notificationStoreFactory);
    o_2.f(store);
    return store;
  }
}
