/*
 * Supplies the default CoroutineDispatcher by delegating to SchedulerModule's
 * providesDefaultDispatcher and rejecting a null result.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SchedulerModule_ProvidesDefaultDispatcherFactory implements Provider<CoroutineDispatcher> {
    public static SchedulerModule_ProvidesDefaultDispatcherFactory create() {
        // The factory has no fields, so one shared instance can serve every caller.
        return InstanceHolder.INSTANCE;
    }

    public static CoroutineDispatcher providesDefaultDispatcher() {
        CoroutineDispatcher dispatcher = SchedulerModule.INSTANCE.providesDefaultDispatcher();
        Preconditions.checkNotNullFromProvides(dispatcher);
        return dispatcher;
    }

    @Override
    public CoroutineDispatcher get() {
        return providesDefaultDispatcher();
    }

    /**
     * The JVM creates the single instance when create() first touches this class, and class
     * initialization runs only once, even across threads.
     */
    public static final class InstanceHolder {
        private static final SchedulerModule_ProvidesDefaultDispatcherFactory INSTANCE = new SchedulerModule_ProvidesDefaultDispatcherFactory();

        private InstanceHolder() {
        }
    }
}
