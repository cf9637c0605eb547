package com.jalvolia.marketingplatformsdk.di;

import model.o_2;

import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent;
import com.jalvolia.marketingplatformsdk.notification.daemon.NotificationCountDaemon;
import com.jalvolia.marketingplatformsdk.notification.domain.usecase.NewNotificationCountUseCase;
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState;
import com.jalvolia.redux.Store;

import fe.a_2;

import qh.c0_2;

import th.t1_2;

/**
 * Builds the NotificationCountDaemon from the count use case, a c0_2, the notification store and
 * the auth event source. Each get() calls the module again, so whether callers share one daemon
 * depends on the module and on how this factory is wrapped.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MarketingPlatformModule_ProvideNotificationCountDaemonFactory implements a_2<NotificationCountDaemon> {
  private final MarketingPlatformModule module;

  private final a_2<NewNotificationCountUseCase> newNotificationCountUseCaseProvider;

  private final a_2<c0_2> dispatcherProvider;

  private final a_2<Store<NotificationState>> notificationStoreProvider;

  private final a_2<t1_2<? extends MPAuthEvent>> mpAuthEventFlowProvider;

  public MarketingPlatformModule_ProvideNotificationCountDaemonFactory(MarketingPlatformModule module,
      a_2<NewNotificationCountUseCase> newNotificationCountUseCaseProvider,
      a_2<c0_2> dispatcherProvider,
      a_2<Store<NotificationState>> notificationStoreProvider,
      a_2<t1_2<? extends MPAuthEvent>> mpAuthEventFlowProvider) {
    this.module = module;
    this.newNotificationCountUseCaseProvider = newNotificationCountUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.notificationStoreProvider = notificationStoreProvider;
    this.mpAuthEventFlowProvider = mpAuthEventFlowProvider;
  }

  @Override
  public NotificationCountDaemon get() {
    // The four providers are resolved in argument order: use case, c0_2, store, then auth events.
    // The store comes from the NotificationStoreFactory chain, so resolving it can build that
    // chain first.
    return provideNotificationCountDaemon(module, newNotificationCountUseCaseProvider.get(), dispatcherProvider.get(), notificationStoreProvider.get(), mpAuthEventFlowProvider.get());
  }

  public static MarketingPlatformModule_ProvideNotificationCountDaemonFactory create(
      MarketingPlatformModule module,
      a_2<NewNotificationCountUseCase> newNotificationCountUseCaseProvider,
      a_2<c0_2> dispatcherProvider,
      a_2<Store<NotificationState>> notificationStoreProvider,
      a_2<t1_2<? extends MPAuthEvent>> mpAuthEventFlowProvider) {
    return new MarketingPlatformModule_ProvideNotificationCountDaemonFactory(module, newNotificationCountUseCaseProvider, dispatcherProvider, notificationStoreProvider, mpAuthEventFlowProvider);
  }

  // Static entry point for callers that already hold resolved dependencies. The argument order
  // must match the module method exactly, since two of the values are generic and easy to swap.
  public static NotificationCountDaemon provideNotificationCountDaemon(
      MarketingPlatformModule instance, NewNotificationCountUseCase newNotificationCountUseCase,
      c0_2 dispatcher, Store<NotificationState> notificationStore,
      t1_2<? extends MPAuthEvent> mpAuthEventFlow) {
    NotificationCountDaemon daemon = instance.provideNotificationCountDaemon(newNotificationCountUseCase, dispatcher, notificationStore, mpAuthEventFlow);
    o_2.f(daemon);
    return daemon;
  }
}
