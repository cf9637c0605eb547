package com.jalvolia.marketingplatformsdk.notification;

import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent;
import com.jalvolia.marketingplatformsdk.notification.daemon.NotificationCountDaemon;
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationRepository;
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState;
import com.jalvolia.redux.Store;

import inject.LazyProvider;

import coroutines.CoroutineDispatcher;

import flow.StateFlow;

/**
 * Builds a new NotificationManager on each get() and keeps no instance of its own.
 */
public final class NotificationManager_Factory implements LazyProvider {
    private final LazyProvider<NotificationRepository> repositoryProvider;

    private final LazyProvider<NotificationCountDaemon> notificationCountDaemonProvider;

    private final LazyProvider<StateFlow<MPAuthEvent>> authEventProvider;

    private final LazyProvider<CoroutineDispatcher> dispatcherProvider;

    private final LazyProvider<Store<NotificationState>> notificationStoreProvider;

    public NotificationManager_Factory(LazyProvider<NotificationRepository> lazyProvider,
                                       LazyProvider<NotificationCountDaemon> lazyProvider2,
                                       LazyProvider<StateFlow<MPAuthEvent>> lazyProvider3, LazyProvider<CoroutineDispatcher> lazyProvider4,
                                       LazyProvider<Store<NotificationState>> lazyProvider5) {
        this.repositoryProvider = lazyProvider;
        this.notificationCountDaemonProvider = lazyProvider2;
        this.authEventProvider = lazyProvider3;
        this.dispatcherProvider = lazyProvider4;
        this.notificationStoreProvider = lazyProvider5;
    }

    public static NotificationManager_Factory create(LazyProvider<NotificationRepository> lazyProvider, LazyProvider<NotificationCountDaemon> lazyProvider2, LazyProvider<StateFlow<MPAuthEvent>> lazyProvider3, LazyProvider<CoroutineDispatcher> lazyProvider4, LazyProvider<Store<NotificationState>> lazyProvider5) {
        return new NotificationManager_Factory(lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4, lazyProvider5);
    }

    /**
     * The repository, daemon, auth-event and dispatcher arrive as providers, so
     * NotificationManager decides when or whether to resolve them. Only the store is passed as a
     * resolved instance.
     */
    public static NotificationManager newInstance(LazyProvider<NotificationRepository> lazyProvider, LazyProvider<NotificationCountDaemon> lazyProvider2, LazyProvider<StateFlow<MPAuthEvent>> lazyProvider3, LazyProvider<CoroutineDispatcher> lazyProvider4, Store<NotificationState> store) {
        return new NotificationManager(lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4, store);
    }

    @Override // inject.LazyProvider
    public NotificationManager get() {
        // Only notificationStoreProvider is resolved here, so a failure in any of the other four
        // providers cannot surface while the manager is being constructed.
        return newInstance(this.repositoryProvider, this.notificationCountDaemonProvider, this.authEventProvider, this.dispatcherProvider, this.notificationStoreProvider.get());
    }
}
