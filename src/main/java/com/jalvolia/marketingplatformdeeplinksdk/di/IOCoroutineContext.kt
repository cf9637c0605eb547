package com.jalvolia.marketingplatformdeeplinksdk.di

import javax.inject.Qualifier

/**
 * Qualifies the IO dispatcher that the module provides to the API client and the daemon.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
internal annotation class IOCoroutineContext
