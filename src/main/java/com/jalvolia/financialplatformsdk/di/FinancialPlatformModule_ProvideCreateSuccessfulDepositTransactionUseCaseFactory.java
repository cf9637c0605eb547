/*
 * Supplies CreateSuccessfulDepositTransactionUseCase instances by delegating to
 * FinancialPlatformModule's no-argument provider method and checking the result for null.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.deposit.usecase.CreateSuccessfulDepositTransactionUseCase;

import javax.inject.Provider;

public final class FinancialPlatformModule_ProvideCreateSuccessfulDepositTransactionUseCaseFactory implements Provider<CreateSuccessfulDepositTransactionUseCase> {
    private final FinancialPlatformModule module;

    public FinancialPlatformModule_ProvideCreateSuccessfulDepositTransactionUseCaseFactory(FinancialPlatformModule financialPlatformModule) {
        this.module = financialPlatformModule;
    }

    public static FinancialPlatformModule_ProvideCreateSuccessfulDepositTransactionUseCaseFactory create(FinancialPlatformModule financialPlatformModule) {
        return new FinancialPlatformModule_ProvideCreateSuccessfulDepositTransactionUseCaseFactory(financialPlatformModule);
    }

    /**
     * Static so that a caller already holding a module can get the use case without a factory
     * object. A null return from the module method makes Dagger's checkNotNullFromProvides throw
     * NullPointerException instead of passing null on.
     */
    public static CreateSuccessfulDepositTransactionUseCase provideCreateSuccessfulDepositTransactionUseCase(FinancialPlatformModule financialPlatformModule) {
        CreateSuccessfulDepositTransactionUseCase create = financialPlatformModule.provideCreateSuccessfulDepositTransactionUseCase();
        Preconditions.checkNotNullFromProvides(create);
        return create;
    }

    /**
     * No instance is kept here, so every call asks the module again.
     */
    @Override
    public CreateSuccessfulDepositTransactionUseCase get() {
        return provideCreateSuccessfulDepositTransactionUseCase(this.module);
    }
}
