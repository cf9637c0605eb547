package com.jalvolia.financialplatformsdk.withdrawal.di

import javax.inject.Scope

/**
 * Denotes a scope for the secure withdrawal dependency injection graph.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WithdrawalScope
