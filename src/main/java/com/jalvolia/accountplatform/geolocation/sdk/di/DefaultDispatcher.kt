package com.jalvolia.accountplatform.geolocation.sdk.di

import javax.inject.Qualifier

/**
 * Qualifier
 *
 * To be used to annotate [CoroutineDispatcher] parameters to specify that it should provide
 * a Default dispatcher build of the CoroutineDispatcher class
 *
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
internal annotation class DefaultDispatcher
