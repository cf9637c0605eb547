/*
 * Supplies a FinancialPlatformRouter from the module's no-argument provideFinancialPlatformRouter
 * and refuses null.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.deposit.navigation.FinancialPlatformRouter;

import javax.inject.Provider;

/**
 * Has no dependencies beyond the module, so get() does no provider lookups before calling it.
 */
public final class FinancialPlatformModule_ProvideFinancialPlatformRouterFactory implements Provider<FinancialPlatformRouter> {
    private final FinancialPlatformModule module;

    public FinancialPlatformModule_ProvideFinancialPlatformRouterFactory(FinancialPlatformModule financialPlatformModule) {
        this.module = financialPlatformModule;
    }

    public static FinancialPlatformModule_ProvideFinancialPlatformRouterFactory create(FinancialPlatformModule financialPlatformModule) {
        return new FinancialPlatformModule_ProvideFinancialPlatformRouterFactory(financialPlatformModule);
    }

    /**
     * Throws NullPointerException through checkNotNullFromProvides when the module hands back
     * null.
     */
    public static FinancialPlatformRouter provideFinancialPlatformRouter(FinancialPlatformModule financialPlatformModule) {
        FinancialPlatformRouter provideFinancialPlatformRouter = financialPlatformModule.provideFinancialPlatformRouter();
        Preconditions.checkNotNullFromProvides(provideFinancialPlatformRouter);
        return provideFinancialPlatformRouter;
    }

    /**
     * Every call asks the module afresh, and whether the same router comes back is up to the
     * module.
     */
    @Override
    public FinancialPlatformRouter get() {
        return provideFinancialPlatformRouter(this.module);
    }
}
