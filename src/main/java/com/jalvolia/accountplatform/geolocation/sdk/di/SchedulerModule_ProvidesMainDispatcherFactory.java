/*
 * Supplies the main CoroutineDispatcher from SchedulerModule's providesMainDispatcher, failing
 * with an exception if it returns null.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SchedulerModule_ProvidesMainDispatcherFactory implements Provider<CoroutineDispatcher> {
    public static SchedulerModule_ProvidesMainDispatcherFactory create() {
        // All callers share one instance because the factory carries no state.
        return InstanceHolder.INSTANCE;
    }

    public static CoroutineDispatcher providesMainDispatcher() {
        CoroutineDispatcher dispatcher = SchedulerModule.INSTANCE.providesMainDispatcher();
        Preconditions.checkNotNullFromProvides(dispatcher);
        return dispatcher;
    }

    @Override
    public CoroutineDispatcher get() {
        return providesMainDispatcher();
    }

    /**
     * The instance is created the first time this holder class is initialized, which the JVM does
     * only once, even when several threads race.
     */
    public static final class InstanceHolder {
        private static final SchedulerModule_ProvidesMainDispatcherFactory INSTANCE = new SchedulerModule_ProvidesMainDispatcherFactory();

        private InstanceHolder() {
        }
    }
}
