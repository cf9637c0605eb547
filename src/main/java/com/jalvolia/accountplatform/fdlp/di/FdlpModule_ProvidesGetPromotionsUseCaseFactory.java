/*
 * Supplies a GetPromotionsUseCase built by FdlpModule from an FdlpRepository: get pulls the
 * repository from its provider and passes it to the static providesGetPromotionsUseCase.
 */
package com.jalvolia.accountplatform.fdlp.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.fdlp.domain.repository.FdlpRepository;
import com.jalvolia.accountplatform.fdlp.domain.usecase.GetPromotionsUseCase;

import javax.inject.Provider;

public final class FdlpModule_ProvidesGetPromotionsUseCaseFactory implements Provider {
    private final FdlpModule module;
    /**
     * The constructor and create only store this provider and never call it, so no repository is
     * requested until get runs.
     */
    private final Provider<FdlpRepository> fdlpRepositoryProvider;

    public FdlpModule_ProvidesGetPromotionsUseCaseFactory(FdlpModule module, Provider<FdlpRepository> fdlpRepositoryProvider) {
        this.module = module;
        this.fdlpRepositoryProvider = fdlpRepositoryProvider;
    }

    public static FdlpModule_ProvidesGetPromotionsUseCaseFactory create(FdlpModule module, Provider<FdlpRepository> fdlpRepositoryProvider) {
        return new FdlpModule_ProvidesGetPromotionsUseCaseFactory(module, fdlpRepositoryProvider);
    }

    /**
     * This static form lets callers pass a repository directly. The module's result goes through
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static GetPromotionsUseCase providesGetPromotionsUseCase(FdlpModule module, FdlpRepository fdlpRepository) {
        GetPromotionsUseCase getPromotionsUseCase = module.providesGetPromotionsUseCase(fdlpRepository);
        Preconditions.checkNotNullFromProvides(getPromotionsUseCase);
        return getPromotionsUseCase;
    }

    @Override
    public GetPromotionsUseCase get() {
        // Nothing is cached here, so each call requests a repository and asks the module for a use
        // case again, unless the provider or module itself returns a shared instance.
        return providesGetPromotionsUseCase(this.module, fdlpRepositoryProvider.get());
    }
}
