/*
 * Supplies an EventsManager that the module builds from a CoroutineScope. The scope is resolved
 * from its provider each time get() runs, and a null result is rejected.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.events.EventsManager;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FinancialPlatformModule_ProvideEventsManagerFactory implements Provider<EventsManager> {
    /**
     * The scope is only forwarded to the module, and this class does not start, cancel or keep any
     * coroutine itself.
     */
    private final Provider<CoroutineScope> coroutineScopeProvider;
    private final FinancialPlatformModule module;

    public FinancialPlatformModule_ProvideEventsManagerFactory(FinancialPlatformModule financialPlatformModule, Provider<CoroutineScope> coroutineScopeProvider) {
        this.module = financialPlatformModule;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    public static FinancialPlatformModule_ProvideEventsManagerFactory create(FinancialPlatformModule financialPlatformModule, Provider<CoroutineScope> coroutineScopeProvider) {
        return new FinancialPlatformModule_ProvideEventsManagerFactory(financialPlatformModule, coroutineScopeProvider);
    }

    /**
     * A null from provideEventsManager triggers NullPointerException in checkNotNullFromProvides.
     */
    public static EventsManager provideEventsManager(FinancialPlatformModule financialPlatformModule, CoroutineScope coroutineScope) {
        EventsManager provideEventsManager = financialPlatformModule.provideEventsManager(coroutineScope);
        Preconditions.checkNotNullFromProvides(provideEventsManager);
        return provideEventsManager;
    }

    /**
     * Each call produces a new module invocation with a freshly resolved scope.
     */
    @Override
    public EventsManager get() {
        return provideEventsManager(this.module, this.coroutineScopeProvider.get());
    }
}
