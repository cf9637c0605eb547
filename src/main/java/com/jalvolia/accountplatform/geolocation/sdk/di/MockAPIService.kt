package com.jalvolia.accountplatform.geolocation.sdk.di

import javax.inject.Qualifier

/**
 * Qualifier
 *
 * To be used to annotate [APGeolocationAPIService] parameters to specify that it should provide
 * a default mock instance of the [APGeolocationAPIService] class
 *
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MockAPIService
