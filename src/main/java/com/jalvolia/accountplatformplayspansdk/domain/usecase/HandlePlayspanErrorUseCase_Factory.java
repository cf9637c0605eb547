/*
 * Creates HandlePlayspanErrorUseCase from a resource repository and a tracking manager. get()
 * reads both providers and passes the values to newInstance, which calls the constructor, so every
 * call yields a new use case.
 */
package com.jalvolia.accountplatformplayspansdk.domain.usecase;

import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanResourceRepository;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

public final class HandlePlayspanErrorUseCase_Factory implements Provider {
    private final Provider<PlayspanResourceRepository> playspanResourceRepositoryProvider;
    private final Provider<TrackingManager> trackingManagerProvider;

    public HandlePlayspanErrorUseCase_Factory(Provider<PlayspanResourceRepository> playspanResourceRepositoryProvider, Provider<TrackingManager> trackingManagerProvider) {
        this.playspanResourceRepositoryProvider = playspanResourceRepositoryProvider;
        this.trackingManagerProvider = trackingManagerProvider;
    }

    public static HandlePlayspanErrorUseCase_Factory create(Provider<PlayspanResourceRepository> playspanResourceRepositoryProvider, Provider<TrackingManager> trackingManagerProvider) {
        return new HandlePlayspanErrorUseCase_Factory(playspanResourceRepositoryProvider, trackingManagerProvider);
    }

    /**
     * Static path for callers that already hold both values; the resource repository comes first
     * and the tracking manager second, matching the constructor.
     */
    public static HandlePlayspanErrorUseCase newInstance(PlayspanResourceRepository playspanResourceRepository, TrackingManager trackingManager) {
        return new HandlePlayspanErrorUseCase(playspanResourceRepository, trackingManager);
    }

    @Override // Provider
    public HandlePlayspanErrorUseCase get() {
        // The resource repository provider is asked before the tracking manager provider, and
        // neither result is stored.
        return newInstance(this.playspanResourceRepositoryProvider.get(), this.trackingManagerProvider.get());
    }
}
