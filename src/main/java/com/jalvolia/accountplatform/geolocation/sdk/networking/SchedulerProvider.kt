/*
 * Supplies the default, IO and main coroutine dispatchers through one injectable interface.
 */
package com.jalvolia.accountplatform.geolocation.sdk.networking

import kotlinx.coroutines.CoroutineDispatcher

internal interface SchedulerProvider {

    fun providesDefaultDispatcher(): CoroutineDispatcher

    fun providesIoDispatcher(): CoroutineDispatcher

    fun providesMainDispatcher(): CoroutineDispatcher
}
