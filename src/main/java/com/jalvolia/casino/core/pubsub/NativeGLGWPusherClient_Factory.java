/*
 * Supplies NativeGLGWPusherClient objects for dependency injection, wrapping a
 * CasinoNativePusherClient, the type CasinoNativePusherClient_Factory builds, together with a
 * UserProvider. Each get call resolves both sources and constructs a new client.
 */
package com.jalvolia.casino.core.pubsub;

import com.jalvolia.xit.gaming.casino.core.init.UserProvider;

import javax.inject.Provider;

public final class NativeGLGWPusherClient_Factory implements Provider {
    private final Provider<CasinoNativePusherClient> pusherClientProvider;
    private final Provider<UserProvider> userProvider;

    public NativeGLGWPusherClient_Factory(Provider<CasinoNativePusherClient> pusherClientProvider, Provider<UserProvider> userProvider) {
        this.pusherClientProvider = pusherClientProvider;
        this.userProvider = userProvider;
    }

    public static NativeGLGWPusherClient_Factory create(Provider<CasinoNativePusherClient> pusherClientProvider, Provider<UserProvider> userProvider) {
        return new NativeGLGWPusherClient_Factory(pusherClientProvider, userProvider);
    }

    public static NativeGLGWPusherClient newInstance(CasinoNativePusherClient casinoNativePusherClient, UserProvider userProvider) {
        return new NativeGLGWPusherClient(casinoNativePusherClient, userProvider);
    }

    /**
     * Java evaluates the arguments left to right, so the pusher client is resolved before the user
     * provider; if the first source throws, the second is never asked.
     */
    @Override
    public NativeGLGWPusherClient get() {
        return newInstance(this.pusherClientProvider.get(), this.userProvider.get());
    }
}
