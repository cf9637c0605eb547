package com.jalvolia.accountplatformplayspansdk.di;

import model.Utils;

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAuthenticationStatus;

import provider.LazyProvider;

import th.t1_2;

/**
 * Hands out the module's auth-status binding on every get(). Nothing is cached here, so each call
 * goes back to the module.
 */
public final class PlayspanModule_ProvideAuthFlowBindingFactory implements LazyProvider {
    private final PlayspanModule module;
    private final LazyProvider<t1_2<? extends PlayspanAuthenticationStatus>> authFlowProvider;

    public PlayspanModule_ProvideAuthFlowBindingFactory(PlayspanModule module, LazyProvider<t1_2<? extends PlayspanAuthenticationStatus>> authFlowProvider) {
        this.module = module;
        this.authFlowProvider = authFlowProvider;
    }

    public static PlayspanModule_ProvideAuthFlowBindingFactory create(PlayspanModule playspanModule, LazyProvider<t1_2<? extends PlayspanAuthenticationStatus>> lazyProvider) {
        return new PlayspanModule_ProvideAuthFlowBindingFactory(playspanModule, lazyProvider);
    }

    /**
     * Takes the wildcard-typed input and returns the exact-typed form the module builds. The
     * module's result passes through Utils.throwIfNullProvided before it is returned.
     */
    public static t1_2<PlayspanAuthenticationStatus> provideAuthFlowBinding(PlayspanModule playspanModule, t1_2<? extends PlayspanAuthenticationStatus> authFlow) {
        t1_2<PlayspanAuthenticationStatus> provideAuthFlowBinding = playspanModule.provideAuthFlowBinding(authFlow);
        Utils.throwIfNullProvided(provideAuthFlowBinding);
        return provideAuthFlowBinding;
    }

    @Override // provider.LazyProvider
    public t1_2<PlayspanAuthenticationStatus> get() {
        return provideAuthFlowBinding(this.module, this.authFlowProvider.get());
    }
}
