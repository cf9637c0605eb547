/*
 * Maps each dispatcher qualifier to the matching kotlinx Dispatchers instance; because the object
 * also implements SchedulerProvider, the same functions can be called without Dagger.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di

import com.jalvolia.accountplatform.geolocation.sdk.networking.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
object SchedulerModule : SchedulerProvider {

    @DefaultDispatcher
    @Provides
    override fun providesDefaultDispatcher(): CoroutineDispatcher {
        return Dispatchers.Default
    }

    @IoDispatcher
    @Provides
    override fun providesIoDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    @MainDispatcher
    @Provides
    override fun providesMainDispatcher(): CoroutineDispatcher {
        // Needs a platform main dispatcher, such as Android's, available at runtime.
        return Dispatchers.Main
    }
}
