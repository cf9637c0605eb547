/*
 * Supplies the default, IO and main coroutine dispatchers, each tagged with its own qualifier
 * annotation so a consumer can ask for one by role.
 */
package com.jalvolia.accountplatform.core.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Provides the coroutine dispatcher instances.
 */
class DispatcherModule {

    @DefaultDispatcher
    fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @IoDispatcher
    fun providesIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @MainDispatcher
    fun providesMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
