package com.jalvolia.accountplatform.geolocation.sdk.di

import javax.inject.Qualifier

/**
 * Qualifier
 *
 * To be used to annotate [APGeolocationAPIService] parameters to specify that it should provide
 * a default build of the APGeolocationAPIService class
 *
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
internal annotation class DefaultAPIService
