package com.velvetec.util;

import android.content.Context;

/**
 * Holder of the application context that the client was started with (see
 * {@code com.velvetec.client.VelveTecClient}). The SDK's internals read the context and the system
 * services through it; both are null until the client has been started.
 */
public final class ClientDeviceConfigListenerNotFoundException {
    private static volatile Context context;

    private ClientDeviceConfigListenerNotFoundException() {
    }

    public static void setContext(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext() != null
                ? appContext.getApplicationContext() : appContext;
    }

    public static Context getContext() {
        return context;
    }

    /** The named system service, or null without a context or for an unknown name. */
    public static Object getSystemService(String name) {
        Context current = context;
        if (current == null || name == null || name.isEmpty()) {
            return null;
        }
        return current.getSystemService(name);
    }
}
