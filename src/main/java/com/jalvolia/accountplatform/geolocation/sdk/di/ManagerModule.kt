package com.jalvolia.accountplatform.geolocation.sdk.di

import dagger.Module

/**
 * Gathers the SDK's manager bindings: GeolocationModule, which in turn includes the API service
 * and the environment manager modules.
 */
@Module(includes = [GeolocationModule::class])
internal abstract class ManagerModule
