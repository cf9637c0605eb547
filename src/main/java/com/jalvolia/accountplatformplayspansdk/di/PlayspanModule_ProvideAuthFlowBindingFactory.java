/*
 * Builds the authentication status StateFlow by handing an input flow to PlayspanModule and
 * returning the module's result. get() pulls the input flow from the provider and then goes
 * through the static provideAuthFlowBinding, so both entry points apply the same null check.
 */
package com.jalvolia.accountplatformplayspansdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAuthenticationStatus;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class PlayspanModule_ProvideAuthFlowBindingFactory implements Provider {
    private final PlayspanModule module;
    /**
     * Supplies the upstream flow, whose element type may be any subtype of
     * PlayspanAuthenticationStatus.
     */
    private final Provider<StateFlow<? extends PlayspanAuthenticationStatus>> authFlowProvider;

    public PlayspanModule_ProvideAuthFlowBindingFactory(PlayspanModule module, Provider<StateFlow<? extends PlayspanAuthenticationStatus>> authFlowProvider) {
        this.module = module;
        this.authFlowProvider = authFlowProvider;
    }

    public static PlayspanModule_ProvideAuthFlowBindingFactory create(PlayspanModule playspanModule, Provider<StateFlow<? extends PlayspanAuthenticationStatus>> authFlowProvider) {
        return new PlayspanModule_ProvideAuthFlowBindingFactory(playspanModule, authFlowProvider);
    }

    /**
     * Takes the wildcard-typed input and returns the exact-typed form the module builds. The
     * module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static StateFlow<PlayspanAuthenticationStatus> provideAuthFlowBinding(PlayspanModule playspanModule, StateFlow<? extends PlayspanAuthenticationStatus> authFlow) {
        StateFlow<PlayspanAuthenticationStatus> provideAuthFlowBinding = playspanModule.provideAuthFlowBinding(authFlow);
        Preconditions.checkNotNullFromProvides(provideAuthFlowBinding);
        return provideAuthFlowBinding;
    }

    @Override // Provider
    public StateFlow<PlayspanAuthenticationStatus> get() {
        // Asks the provider again on each call and caches no result here, so any reuse of the flow
        // depends on the provider and the module.
        return provideAuthFlowBinding(this.module, this.authFlowProvider.get());
    }
}
