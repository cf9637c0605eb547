/*
 * Builds NotificationManager instances for a dependency-injection graph from five injected
 * providers. get() resolves only the notification store to a value and passes the other four
 * providers through unresolved, so NotificationManager decides when, and how often, the
 * repository, count daemon, auth-event flow and dispatcher are fetched. create() and the
 * constructor only store the providers. Nothing is built until get() is called.
 */
package com.jalvolia.marketingplatformsdk.notification;

import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent;
import com.jalvolia.marketingplatformsdk.notification.daemon.NotificationCountDaemon;
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationRepository;
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState;
import com.jalvolia.redux.Store;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Has no caching of its own, so each get() returns a new NotificationManager. Any reuse has to
 * come from the providers it was given or from a wrapper around this factory.
 */
public final class NotificationManager_Factory implements Provider {
    private final Provider<NotificationRepository> repositoryProvider;

    private final Provider<NotificationCountDaemon> notificationCountDaemonProvider;

    private final Provider<StateFlow<MPAuthEvent>> authEventProvider;

    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * The only provider this class calls itself; the other four are handed on as they are.
     */
    private final Provider<Store<NotificationState>> notificationStoreProvider;

    public NotificationManager_Factory(Provider<NotificationRepository> repositoryProvider,
                                       Provider<NotificationCountDaemon> notificationCountDaemonProvider,
                                       Provider<StateFlow<MPAuthEvent>> authEventProvider, Provider<CoroutineDispatcher> dispatcherProvider,
                                       Provider<Store<NotificationState>> notificationStoreProvider) {
        this.repositoryProvider = repositoryProvider;
        this.notificationCountDaemonProvider = notificationCountDaemonProvider;
        this.authEventProvider = authEventProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.notificationStoreProvider = notificationStoreProvider;
    }

    public static NotificationManager_Factory create(Provider<NotificationRepository> repositoryProvider, Provider<NotificationCountDaemon> notificationCountDaemonProvider, Provider<StateFlow<MPAuthEvent>> authEventProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<Store<NotificationState>> notificationStoreProvider) {
        return new NotificationManager_Factory(repositoryProvider, notificationCountDaemonProvider, authEventProvider, dispatcherProvider, notificationStoreProvider);
    }

    /**
     * The first four parameters are providers, not values, while the store is an already resolved
     * value. This mirrors the NotificationManager constructor, and the arguments must keep that
     * order.
     */
    public static NotificationManager newInstance(Provider<NotificationRepository> repositoryProvider, Provider<NotificationCountDaemon> notificationCountDaemonProvider, Provider<StateFlow<MPAuthEvent>> authEventProvider, Provider<CoroutineDispatcher> dispatcherProvider, Store<NotificationState> store) {
        return new NotificationManager(repositoryProvider, notificationCountDaemonProvider, authEventProvider, dispatcherProvider, store);
    }

    @Override // Provider
    public NotificationManager get() {
        // The store is fetched once per call, so two managers share a store only if
        // notificationStoreProvider returns the same instance each time.
        return newInstance(this.repositoryProvider, this.notificationCountDaemonProvider, this.authEventProvider, this.dispatcherProvider, this.notificationStoreProvider.get());
    }
}
