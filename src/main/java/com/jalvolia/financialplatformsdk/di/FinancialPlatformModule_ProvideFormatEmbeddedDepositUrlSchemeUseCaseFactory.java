/*
 * Supplies a FormatEmbeddedDepositUrlSchemeUseCase straight from the module's no-argument provider
 * method, with a null check. The same use case type is an input of the
 * GetEmbeddedDepositUrlUseCase factory in this package.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.deposit.usecase.FormatEmbeddedDepositUrlSchemeUseCase;

import javax.inject.Provider;

public final class FinancialPlatformModule_ProvideFormatEmbeddedDepositUrlSchemeUseCaseFactory implements Provider<FormatEmbeddedDepositUrlSchemeUseCase> {
    /**
     * The only state, set once in the constructor and never changed.
     */
    private final FinancialPlatformModule module;

    public FinancialPlatformModule_ProvideFormatEmbeddedDepositUrlSchemeUseCaseFactory(FinancialPlatformModule financialPlatformModule) {
        this.module = financialPlatformModule;
    }

    public static FinancialPlatformModule_ProvideFormatEmbeddedDepositUrlSchemeUseCaseFactory create(FinancialPlatformModule financialPlatformModule) {
        return new FinancialPlatformModule_ProvideFormatEmbeddedDepositUrlSchemeUseCaseFactory(financialPlatformModule);
    }

    /**
     * A null return from the module makes checkNotNullFromProvides throw NullPointerException.
     */
    public static FormatEmbeddedDepositUrlSchemeUseCase provideFormatEmbeddedDepositUrlSchemeUseCase(FinancialPlatformModule financialPlatformModule) {
        FormatEmbeddedDepositUrlSchemeUseCase provideFormatEmbeddedDepositUrlSchemeUseCase = financialPlatformModule.provideFormatEmbeddedDepositUrlSchemeUseCase();
        Preconditions.checkNotNullFromProvides(provideFormatEmbeddedDepositUrlSchemeUseCase);
        return provideFormatEmbeddedDepositUrlSchemeUseCase;
    }

    /**
     * Holds no cached value, so each call invokes the module again.
     */
    @Override
    public FormatEmbeddedDepositUrlSchemeUseCase get() {
        return provideFormatEmbeddedDepositUrlSchemeUseCase(this.module);
    }
}
