/*
 * Supplies the IO CoroutineDispatcher from SchedulerModule's providesIoDispatcher and rejects a
 * null result.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SchedulerModule_ProvidesIoDispatcherFactory implements Provider<CoroutineDispatcher> {
    public static SchedulerModule_ProvidesIoDispatcherFactory create() {
        // A stateless factory needs no new object per request, so every caller gets the same one.
        return InstanceHolder.INSTANCE;
    }

    public static CoroutineDispatcher providesIoDispatcher() {
        CoroutineDispatcher dispatcher = SchedulerModule.INSTANCE.providesIoDispatcher();
        Preconditions.checkNotNullFromProvides(dispatcher);
        return dispatcher;
    }

    @Override
    public CoroutineDispatcher get() {
        return providesIoDispatcher();
    }

    /**
     * The instance is built lazily on first access to this holder, and the JVM makes that happen
     * only once.
     */
    public static final class InstanceHolder {
        private static final SchedulerModule_ProvidesIoDispatcherFactory INSTANCE = new SchedulerModule_ProvidesIoDispatcherFactory();

        private InstanceHolder() {
        }
    }
}
