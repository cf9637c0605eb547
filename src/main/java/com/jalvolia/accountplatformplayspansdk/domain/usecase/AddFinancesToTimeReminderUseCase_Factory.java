package com.jalvolia.accountplatformplayspansdk.domain.usecase;

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo;
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanResourceRepository;
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig;
import com.jalvolia.accountplatformplayspansdk.domain.repository.FinancialRepository;

import provider.LazyProvider;

import th.t1_2;

/**
 * Calls the use case constructor directly instead of a module method. A constructor result can
 * never be null, so no null check is needed.
 */
public final class AddFinancesToTimeReminderUseCase_Factory implements LazyProvider {
    private final LazyProvider<FinancialRepository> financialRepositoryProvider;
    private final LazyProvider<PlayspanResourceRepository> resourceRepositoryProvider;
    private final LazyProvider<t1_2<PlayspanConfig>> playspanConfigProvider;
    private final LazyProvider<PlayspanAppInfo> appInfoProvider;

    public AddFinancesToTimeReminderUseCase_Factory(LazyProvider<FinancialRepository> financialRepositoryProvider, LazyProvider<PlayspanResourceRepository> resourceRepositoryProvider, LazyProvider<t1_2<PlayspanConfig>> playspanConfigProvider, LazyProvider<PlayspanAppInfo> appInfoProvider) {
        this.financialRepositoryProvider = financialRepositoryProvider;
        this.resourceRepositoryProvider = resourceRepositoryProvider;
        this.playspanConfigProvider = playspanConfigProvider;
        this.appInfoProvider = appInfoProvider;
    }

    public static AddFinancesToTimeReminderUseCase_Factory create(LazyProvider<FinancialRepository> lazyProvider, LazyProvider<PlayspanResourceRepository> lazyProvider2, LazyProvider<t1_2<PlayspanConfig>> lazyProvider3, LazyProvider<PlayspanAppInfo> lazyProvider4) {
        return new AddFinancesToTimeReminderUseCase_Factory(lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4);
    }

    /**
     * Argument order must match the use case constructor: financial repository, resource
     * repository, config t1_2, app info.
     */
    public static AddFinancesToTimeReminderUseCase newInstance(FinancialRepository financialRepository, PlayspanResourceRepository playspanResourceRepository, t1_2<PlayspanConfig> playspanConfigFlow, PlayspanAppInfo playspanAppInfo) {
        return new AddFinancesToTimeReminderUseCase(financialRepository, playspanResourceRepository, playspanConfigFlow, playspanAppInfo);
    }

    @Override // provider.LazyProvider
    public AddFinancesToTimeReminderUseCase get() {
        // Providers resolve left to right, once per get(). A new use case is built each time, and
        // none of the resolved values is kept.
        return newInstance(this.financialRepositoryProvider.get(), this.resourceRepositoryProvider.get(), this.playspanConfigProvider.get(), this.appInfoProvider.get());
    }
}
