/*
 * Builds NotificationViewModel instances from three injected providers. Each get() resolves the
 * notification store, the repository and the auth-event flow in that order and passes the values
 * to the view model constructor. Nothing is cached here, so every call yields a new view model.
 */
package com.jalvolia.marketingplatformsdk.notification.presentation.viewmodel;

import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent;
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationRepository;
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState;
import com.jalvolia.redux.Store;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class NotificationViewModel_Factory implements Provider {
    private final Provider<Store<NotificationState>> notificationStoreProvider;

    private final Provider<NotificationRepository> repositoryProvider;

    /**
     * The wildcard lets a provider of a StateFlow of any MPAuthEvent subtype be injected, matching
     * the parameter type of newInstance.
     */
    private final Provider<StateFlow<? extends MPAuthEvent>> authEventProvider;

    public NotificationViewModel_Factory(Provider<Store<NotificationState>> notificationStoreProvider,
                                         Provider<NotificationRepository> repositoryProvider,
                                         Provider<StateFlow<? extends MPAuthEvent>> authEventProvider) {
        this.notificationStoreProvider = notificationStoreProvider;
        this.repositoryProvider = repositoryProvider;
        this.authEventProvider = authEventProvider;
    }

    public static NotificationViewModel_Factory create(Provider<Store<NotificationState>> notificationStoreProvider, Provider<NotificationRepository> repositoryProvider, Provider<StateFlow<? extends MPAuthEvent>> authEventProvider) {
        return new NotificationViewModel_Factory(notificationStoreProvider, repositoryProvider, authEventProvider);
    }

    /**
     * Static, so callers that already hold the three values can build a view model without
     * creating a factory.
     */
    public static NotificationViewModel newInstance(Store<NotificationState> store, NotificationRepository notificationRepository, StateFlow<? extends MPAuthEvent> stateFlow) {
        return new NotificationViewModel(store, notificationRepository, stateFlow);
    }

    @Override // Provider
    public NotificationViewModel get() {
        // The three get() calls run left to right before the constructor is called. An exception
        // from an earlier provider means the later providers are never queried.
        return newInstance(this.notificationStoreProvider.get(), this.repositoryProvider.get(), this.authEventProvider.get());
    }
}
