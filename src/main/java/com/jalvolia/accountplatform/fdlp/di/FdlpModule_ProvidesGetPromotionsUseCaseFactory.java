package com.jalvolia.accountplatform.fdlp.di;

import model.Utils;

import com.jalvolia.accountplatform.fdlp.domain.repository.FdlpRepository;
import com.jalvolia.accountplatform.fdlp.domain.usecase.GetPromotionsUseCase;

import provider.LazyProvider;

/**
 * Supplies the promotions use case through the module. The repository is resolved only when get()
 * runs, not when this factory is built.
 */
public final class FdlpModule_ProvidesGetPromotionsUseCaseFactory implements LazyProvider {
    private final FdlpModule module;
    private final LazyProvider<FdlpRepository> fdlpRepositoryProvider;

    public FdlpModule_ProvidesGetPromotionsUseCaseFactory(FdlpModule module, LazyProvider<FdlpRepository> fdlpRepositoryProvider) {
        this.module = module;
        this.fdlpRepositoryProvider = fdlpRepositoryProvider;
    }

    public static FdlpModule_ProvidesGetPromotionsUseCaseFactory create(FdlpModule module, LazyProvider<FdlpRepository> fdlpRepositoryProvider) {
        return new FdlpModule_ProvidesGetPromotionsUseCaseFactory(module, fdlpRepositoryProvider);
    }

    /**
     * This static form lets callers pass a repository directly. The module's result goes through
     * Utils.throwIfNullProvided before it is returned.
     */
    public static GetPromotionsUseCase providesGetPromotionsUseCase(FdlpModule module, FdlpRepository fdlpRepository) {
        GetPromotionsUseCase getPromotionsUseCase = module.providesGetPromotionsUseCase(fdlpRepository);
        Utils.throwIfNullProvided(getPromotionsUseCase);
        return getPromotionsUseCase;
    }

    @Override
    public GetPromotionsUseCase get() {
        return providesGetPromotionsUseCase(this.module, fdlpRepositoryProvider.get());
    }
}
