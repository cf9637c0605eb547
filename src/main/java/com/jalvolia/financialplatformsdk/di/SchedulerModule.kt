/*
 * Returns the kotlinx dispatcher matching each annotation. Dispatchers.Main needs a main-thread
 * dispatcher implementation, such as Android's, on the classpath.
 */
package com.jalvolia.financialplatformsdk.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object SchedulerModule {
  @MainDispatcher
  fun providesMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

  @IoDispatcher
  fun providesIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

  @DefaultDispatcher
  fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
