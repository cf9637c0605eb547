/*
 * Provides GenerateWebViewErrorMessageUseCase from PromoDetailModule, whose module method takes no
 * inputs. The factory keeps only the module, so there are no other providers to resolve before the
 * module method runs, and code that already holds a module can call the static provide method
 * directly.
 */
package com.jalvolia.marketingplatformsdk.promodetail.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.promodetail.domain.usecase.GenerateWebViewErrorMessageUseCase;

import javax.inject.Provider;

public final class PromoDetailModule_ProvideGenerateWebViewErrorMessageUseCaseFactory implements Provider {
    /**
     * Must be non-null for get() to work, since the module method is invoked on it without a
     * check.
     */
    private final PromoDetailModule module;

    public PromoDetailModule_ProvideGenerateWebViewErrorMessageUseCaseFactory(PromoDetailModule module) {
        this.module = module;
    }

    public static PromoDetailModule_ProvideGenerateWebViewErrorMessageUseCaseFactory create(PromoDetailModule module) {
        return new PromoDetailModule_ProvideGenerateWebViewErrorMessageUseCaseFactory(module);
    }

    /**
     * The module's result passes through Preconditions.checkNotNullFromProvides before it is returned; get() delegates here.
     */
    public static GenerateWebViewErrorMessageUseCase provideGenerateWebViewErrorMessageUseCase(PromoDetailModule instance) {
        GenerateWebViewErrorMessageUseCase useCase = instance.provideGenerateWebViewErrorMessageUseCase();
        Preconditions.checkNotNullFromProvides(useCase);
        return useCase;
    }

    @Override
    public GenerateWebViewErrorMessageUseCase get() {
        return provideGenerateWebViewErrorMessageUseCase(this.module);
    }
}
