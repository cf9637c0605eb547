/*
 * Exposes the auth-event flow under the exact type StateFlow<MPAuthEvent> by passing a
 * wildcard-typed StateFlow<? extends MPAuthEvent> to the module's providesAuthFlow. get resolves
 * the input from its provider, and the static method rejects a null result.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class MarketingPlatformModule_ProvidesAuthFlowFactory implements Provider<StateFlow<MPAuthEvent>> {
    private final MarketingPlatformModule module;

    private final Provider<StateFlow<? extends MPAuthEvent>> authFlowProvider;

    public MarketingPlatformModule_ProvidesAuthFlowFactory(MarketingPlatformModule module,
            Provider<StateFlow<? extends MPAuthEvent>> authFlowProvider) {
        this.module = module;
        this.authFlowProvider = authFlowProvider;
    }

    public static MarketingPlatformModule_ProvidesAuthFlowFactory create(
            MarketingPlatformModule module,
            Provider<StateFlow<? extends MPAuthEvent>> authFlowProvider) {
        return new MarketingPlatformModule_ProvidesAuthFlowFactory(module, authFlowProvider);
    }

    /**
     * The input's element type may be any MPAuthEvent subtype, while the return type is the
     * invariant StateFlow<MPAuthEvent> that consumers inject.
     */
    public static StateFlow<MPAuthEvent> providesAuthFlow(MarketingPlatformModule instance,
            StateFlow<? extends MPAuthEvent> authFlow) {
        StateFlow<MPAuthEvent> mpAuthFlowStateFlow = instance.providesAuthFlow(authFlow);
        Preconditions.checkNotNullFromProvides(mpAuthFlowStateFlow);
        return mpAuthFlowStateFlow;
    }

    @Override
    public StateFlow<MPAuthEvent> get() {
        // The source flow is fetched from its provider on each call, and the module is invoked
        // each time.
        return providesAuthFlow(module, authFlowProvider.get());
    }
}
