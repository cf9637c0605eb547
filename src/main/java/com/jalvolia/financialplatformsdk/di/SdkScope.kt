package com.jalvolia.financialplatformsdk.di

import javax.inject.Scope

/**
 * Scope of the SDK graph: objects scoped with it live as long as the [SdkComponent] that
 * SdkInjector builds.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SdkScope
