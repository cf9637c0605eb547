package com.jalvolia.marketingplatformsdk.di;

import model.Utils;

import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent;
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationRepository;
import com.jalvolia.marketingplatformsdk.notification.domain.usecase.UpdateNotificationStatusToReadUseCase;

import provider.LazyProvider;

import flow.StateFlow;

/**
 * Builds the use case that marks notifications read from the repository and the auth event flow.
 * Nothing is cached, so each get() returns whatever the module produces on that call.
 */
public final class MarketingPlatformModule_ProvideUpdateNotificationStatusToReadUseCaseFactory implements LazyProvider<UpdateNotificationStatusToReadUseCase> {
    private final MarketingPlatformModule module;

    private final LazyProvider<NotificationRepository> repositoryProvider;

    private final LazyProvider<StateFlow<? extends MPAuthEvent>> authEventProvider;

    public MarketingPlatformModule_ProvideUpdateNotificationStatusToReadUseCaseFactory(
            MarketingPlatformModule module, LazyProvider<NotificationRepository> repositoryProvider,
            LazyProvider<StateFlow<? extends MPAuthEvent>> authEventProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.authEventProvider = authEventProvider;
    }

    public static MarketingPlatformModule_ProvideUpdateNotificationStatusToReadUseCaseFactory create(
            MarketingPlatformModule module, LazyProvider<NotificationRepository> repositoryProvider,
            LazyProvider<StateFlow<? extends MPAuthEvent>> authEventProvider) {
        return new MarketingPlatformModule_ProvideUpdateNotificationStatusToReadUseCaseFactory(module, repositoryProvider, authEventProvider);
    }

    /**
     * Static entry point for callers that already hold a repository and an auth flow.
     */
    public static UpdateNotificationStatusToReadUseCase provideUpdateNotificationStatusToReadUseCase(
            MarketingPlatformModule instance,
            NotificationRepository repository,
            StateFlow<? extends MPAuthEvent> authEventFlow
    ) {
        UpdateNotificationStatusToReadUseCase useCase = instance.provideUpdateNotificationStatusToReadUseCase(repository, authEventFlow);
        Utils.throwIfNullProvided(useCase);
        return useCase;
    }

    @Override
    public UpdateNotificationStatusToReadUseCase get() {
        // The repository provider is asked before the auth provider, following argument order.
        return provideUpdateNotificationStatusToReadUseCase(module, repositoryProvider.get(), authEventProvider.get());
    }
}
