/*
 * Dagger scope: bindings marked with it are cached per component instance.
 */
package com.jalvolia.marketingplatformsdk.rewards.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RewardsScope
