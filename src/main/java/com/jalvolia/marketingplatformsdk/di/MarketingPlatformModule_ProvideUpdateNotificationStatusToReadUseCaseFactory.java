/*
 * Builds an UpdateNotificationStatusToReadUseCase from a NotificationRepository and the auth-event
 * StateFlow by delegating to the module's provider method. An instance holds the module and two
 * providers, and get resolves both before passing them to the static method. That method throws if
 * the module returns null.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent;
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationRepository;
import com.jalvolia.marketingplatformsdk.notification.domain.usecase.UpdateNotificationStatusToReadUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class MarketingPlatformModule_ProvideUpdateNotificationStatusToReadUseCaseFactory implements Provider<UpdateNotificationStatusToReadUseCase> {
    private final MarketingPlatformModule module;

    private final Provider<NotificationRepository> repositoryProvider;

    /**
     * The wildcard accepts a StateFlow of any MPAuthEvent subtype, matching the type the other
     * factories here consume.
     */
    private final Provider<StateFlow<? extends MPAuthEvent>> authEventProvider;

    public MarketingPlatformModule_ProvideUpdateNotificationStatusToReadUseCaseFactory(
            MarketingPlatformModule module, Provider<NotificationRepository> repositoryProvider,
            Provider<StateFlow<? extends MPAuthEvent>> authEventProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.authEventProvider = authEventProvider;
    }

    public static MarketingPlatformModule_ProvideUpdateNotificationStatusToReadUseCaseFactory create(
            MarketingPlatformModule module, Provider<NotificationRepository> repositoryProvider,
            Provider<StateFlow<? extends MPAuthEvent>> authEventProvider) {
        return new MarketingPlatformModule_ProvideUpdateNotificationStatusToReadUseCaseFactory(module, repositoryProvider, authEventProvider);
    }

    /**
     * Usable without providers when the repository and the flow are already at hand; both
     * references are passed to the module unchanged.
     */
    public static UpdateNotificationStatusToReadUseCase provideUpdateNotificationStatusToReadUseCase(
            MarketingPlatformModule instance,
            NotificationRepository repository,
            StateFlow<? extends MPAuthEvent> authEventFlow
    ) {
        UpdateNotificationStatusToReadUseCase useCase = instance.provideUpdateNotificationStatusToReadUseCase(repository, authEventFlow);
        // A null use case from the module becomes an immediate NullPointerException here instead
        // of a failure at the first call site.
        Preconditions.checkNotNullFromProvides(useCase);
        return useCase;
    }

    @Override
    public UpdateNotificationStatusToReadUseCase get() {
        // Both providers are queried on every call, so a new use case is requested from the module
        // each time.
        return provideUpdateNotificationStatusToReadUseCase(module, repositoryProvider.get(), authEventProvider.get());
    }
}
