/*
 * Builds AddFinancesToTimeReminderUseCase from four inputs: a FinancialRepository, a
 * PlayspanResourceRepository, a StateFlow of PlayspanConfig and the app info. The factory holds
 * one Provider per input. get() resolves each one and passes the values to newInstance, which
 * calls the constructor directly. Unlike the module factories, no module sits in between and no
 * null check is applied, since a constructor cannot return null.
 */
package com.jalvolia.accountplatformplayspansdk.domain.usecase;

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo;
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanResourceRepository;
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig;
import com.jalvolia.accountplatformplayspansdk.domain.repository.FinancialRepository;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class AddFinancesToTimeReminderUseCase_Factory implements Provider {
    private final Provider<FinancialRepository> financialRepositoryProvider;
    private final Provider<PlayspanResourceRepository> resourceRepositoryProvider;
    /**
     * Holds an exactly typed StateFlow<PlayspanConfig>, unlike the environment flows in the other
     * factories, which accept any subtype.
     */
    private final Provider<StateFlow<PlayspanConfig>> playspanConfigProvider;
    private final Provider<PlayspanAppInfo> appInfoProvider;

    public AddFinancesToTimeReminderUseCase_Factory(Provider<FinancialRepository> financialRepositoryProvider, Provider<PlayspanResourceRepository> resourceRepositoryProvider, Provider<StateFlow<PlayspanConfig>> playspanConfigProvider, Provider<PlayspanAppInfo> appInfoProvider) {
        this.financialRepositoryProvider = financialRepositoryProvider;
        this.resourceRepositoryProvider = resourceRepositoryProvider;
        this.playspanConfigProvider = playspanConfigProvider;
        this.appInfoProvider = appInfoProvider;
    }

    /**
     * Wraps the constructor and returns a new factory on each call; it neither caches nor checks
     * its providers.
     */
    public static AddFinancesToTimeReminderUseCase_Factory create(Provider<FinancialRepository> financialRepositoryProvider, Provider<PlayspanResourceRepository> resourceRepositoryProvider, Provider<StateFlow<PlayspanConfig>> playspanConfigProvider, Provider<PlayspanAppInfo> appInfoProvider) {
        return new AddFinancesToTimeReminderUseCase_Factory(financialRepositoryProvider, resourceRepositoryProvider, playspanConfigProvider, appInfoProvider);
    }

    /**
     * Argument order must match the use case constructor: financial repository, resource
     * repository, config StateFlow, app info.
     */
    public static AddFinancesToTimeReminderUseCase newInstance(FinancialRepository financialRepository, PlayspanResourceRepository playspanResourceRepository, StateFlow<PlayspanConfig> playspanConfigFlow, PlayspanAppInfo playspanAppInfo) {
        return new AddFinancesToTimeReminderUseCase(financialRepository, playspanResourceRepository, playspanConfigFlow, playspanAppInfo);
    }

    @Override // Provider
    public AddFinancesToTimeReminderUseCase get() {
        // Every call makes a new use case. Providers are queried in argument order, financial
        // repository first and app info last.
        return newInstance(this.financialRepositoryProvider.get(), this.resourceRepositoryProvider.get(), this.playspanConfigProvider.get(), this.appInfoProvider.get());
    }
}
