/*
 * Tags the Dispatchers.IO provider and the dispatcher injected into the shared coroutine scope.
 */
package com.jalvolia.financialplatformsdk.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
