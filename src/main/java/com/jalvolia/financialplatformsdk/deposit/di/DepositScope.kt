package com.jalvolia.financialplatformsdk.deposit.di

import javax.inject.Scope

/**
 * Scope annotation for deposit-related dependencies.
 */
@Retention(AnnotationRetention.RUNTIME)
@Scope
internal annotation class DepositScope
