/*
 * Dagger scope annotation; runtime retention keeps it visible to reflection.
 */
package com.jalvolia.accountplatform.responsiblegaming.di

import javax.inject.Scope

@Scope @Retention(AnnotationRetention.RUNTIME) internal annotation class RgScope
