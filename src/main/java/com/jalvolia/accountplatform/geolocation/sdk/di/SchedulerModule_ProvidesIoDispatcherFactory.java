package com.jalvolia.accountplatform.geolocation.sdk.di;

import model.Utils;

import inject.LazyProvider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Stateless, so create() always hands back the same shared instance.
 */
public final class SchedulerModule_ProvidesIoDispatcherFactory implements LazyProvider<CoroutineDispatcher> {
    public static SchedulerModule_ProvidesIoDispatcherFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Not cached here: each call asks SchedulerModule again and checks the result before returning
     * it.
     */
    public static CoroutineDispatcher providesIoDispatcher() {
        CoroutineDispatcher dispatcher = SchedulerModule.INSTANCE.providesIoDispatcher();
        Utils.throwIfNullProvided(dispatcher);
        return dispatcher;
    }

    @Override
    public CoroutineDispatcher get() {
        return providesIoDispatcher();
    }

    public static final class InstanceHolder {
        private static final SchedulerModule_ProvidesIoDispatcherFactory INSTANCE = new SchedulerModule_ProvidesIoDispatcherFactory();

        private InstanceHolder() {
        }
    }
}
