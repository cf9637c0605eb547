package com.jalvolia.marketingplatformsdk.promodetail.di;

import model.o_2;

import com.jalvolia.marketingplatformsdk.promodetail.domain.usecase.GenerateWebViewErrorMessageUseCase;

import fe.a_2;

/**
 * The module method takes no dependencies, so the module is the only state held here.
 */
public final class PromoDetailModule_ProvideGenerateWebViewErrorMessageUseCaseFactory implements a_2 {
    private final PromoDetailModule module;

    public PromoDetailModule_ProvideGenerateWebViewErrorMessageUseCaseFactory(PromoDetailModule module) {
        this.module = module;
    }

    public static PromoDetailModule_ProvideGenerateWebViewErrorMessageUseCaseFactory create(PromoDetailModule module) {
        return new PromoDetailModule_ProvideGenerateWebViewErrorMessageUseCaseFactory(module);
    }

    /**
     * The module's result passes through o_2.f before it is returned; get() delegates here.
     */
    public static GenerateWebViewErrorMessageUseCase provideGenerateWebViewErrorMessageUseCase(PromoDetailModule instance) {
        GenerateWebViewErrorMessageUseCase useCase = instance.provideGenerateWebViewErrorMessageUseCase();
        o_2.f(useCase);
        return useCase;
    }

    @Override
    public GenerateWebViewErrorMessageUseCase get() {
        return provideGenerateWebViewErrorMessageUseCase(this.module);
    }
}
