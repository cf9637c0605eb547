package com.jalvolia.financialplatformsdk.withdrawal.di

/**
 * Denotes a scope for the secure withdrawal dependency injection graph.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class WithdrawalScope
