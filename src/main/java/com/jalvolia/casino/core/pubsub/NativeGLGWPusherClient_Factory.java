package com.jalvolia.casino.core.pubsub;

import com.jalvolia.xit.gaming.casino.core.init.UserProvider;

import inject.LazyProvider;

/**
 * Each get() builds a new NativeGLGWPusherClient. Whether two of them share a
 * CasinoNativePusherClient depends on what that provider returns.
 */
public final class NativeGLGWPusherClient_Factory implements LazyProvider {
    private final LazyProvider<CasinoNativePusherClient> pusherClientProvider;
    private final LazyProvider<UserProvider> userProvider;

    public NativeGLGWPusherClient_Factory(LazyProvider<CasinoNativePusherClient> lazyProvider, LazyProvider<UserProvider> lazyProvider2) {
        this.pusherClientProvider = lazyProvider;
        this.userProvider = lazyProvider2;
    }

    public static NativeGLGWPusherClient_Factory create(LazyProvider<CasinoNativePusherClient> lazyProvider, LazyProvider<UserProvider> lazyProvider2) {
        return new NativeGLGWPusherClient_Factory(lazyProvider, lazyProvider2);
    }

    public static NativeGLGWPusherClient newInstance(CasinoNativePusherClient casinoNativePusherClient, UserProvider userProvider) {
        return new NativeGLGWPusherClient(casinoNativePusherClient, userProvider);
    }

    @Override
    public NativeGLGWPusherClient get() {
        // Both dependencies are resolved before construction, pusher client first.
        return newInstance(this.pusherClientProvider.get(), this.userProvider.get());
    }
}
