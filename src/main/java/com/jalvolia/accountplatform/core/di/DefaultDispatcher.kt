package com.jalvolia.accountplatform.core.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Marks the default CoroutineDispatcher.
 *
 * @see DispatcherModule for dispatcher provision
 */
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher
