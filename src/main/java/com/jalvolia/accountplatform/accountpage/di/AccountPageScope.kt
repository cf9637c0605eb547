package com.jalvolia.accountplatform.accountpage.di

import javax.inject.Scope

/**
 * Scope annotation for the account page component and its dependencies.
 */
@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class AccountPageScope
