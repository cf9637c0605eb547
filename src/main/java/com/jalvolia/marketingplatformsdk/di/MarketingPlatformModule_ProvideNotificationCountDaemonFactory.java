package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent;
import com.jalvolia.marketingplatformsdk.notification.daemon.NotificationCountDaemon;
import com.jalvolia.marketingplatformsdk.notification.domain.usecase.NewNotificationCountUseCase;
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState;
import com.jalvolia.redux.Store;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Builds the NotificationCountDaemon from the count use case, a CoroutineDispatcher, the notification store and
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
public final class MarketingPlatformModule_ProvideNotificationCountDaemonFactory implements Provider<NotificationCountDaemon> {
  private final MarketingPlatformModule module;

  private final Provider<NewNotificationCountUseCase> newNotificationCountUseCaseProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<Store<NotificationState>> notificationStoreProvider;

  private final Provider<StateFlow<? extends MPAuthEvent>> mpAuthEventFlowProvider;

  public MarketingPlatformModule_ProvideNotificationCountDaemonFactory(MarketingPlatformModule module,
      Provider<NewNotificationCountUseCase> newNotificationCountUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<Store<NotificationState>> notificationStoreProvider,
      Provider<StateFlow<? extends MPAuthEvent>> mpAuthEventFlowProvider) {
    this.module = module;
    this.newNotificationCountUseCaseProvider = newNotificationCountUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.notificationStoreProvider = notificationStoreProvider;
    this.mpAuthEventFlowProvider = mpAuthEventFlowProvider;
  }

  @Override
  public NotificationCountDaemon get() {
    // The four providers are resolved in argument order: use case, CoroutineDispatcher, store, then auth events.
    // The store comes from the NotificationStoreFactory chain, so resolving it can build that
    // chain first.
    return provideNotificationCountDaemon(module, newNotificationCountUseCaseProvider.get(), dispatcherProvider.get(), notificationStoreProvider.get(), mpAuthEventFlowProvider.get());
  }

  public static MarketingPlatformModule_ProvideNotificationCountDaemonFactory create(
      MarketingPlatformModule module,
      Provider<NewNotificationCountUseCase> newNotificationCountUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<Store<NotificationState>> notificationStoreProvider,
      Provider<StateFlow<? extends MPAuthEvent>> mpAuthEventFlowProvider) {
    return new MarketingPlatformModule_ProvideNotificationCountDaemonFactory(module, newNotificationCountUseCaseProvider, dispatcherProvider, notificationStoreProvider, mpAuthEventFlowProvider);
  }

  // Static entry point for callers that already hold resolved dependencies. The argument order
  // must match the module method exactly, since two of the values are generic and easy to swap.
  public static NotificationCountDaemon provideNotificationCountDaemon(
      MarketingPlatformModule instance, NewNotificationCountUseCase newNotificationCountUseCase,
      CoroutineDispatcher dispatcher, Store<NotificationState> notificationStore,
      StateFlow<? extends MPAuthEvent> mpAuthEventFlow) {
    NotificationCountDaemon daemon = instance.provideNotificationCountDaemon(newNotificationCountUseCase, dispatcher, notificationStore, mpAuthEventFlow);
    Preconditions.checkNotNullFromProvides(daemon);
    return daemon;
  }
}
