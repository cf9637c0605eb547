/*
 * Custom Dagger scope: bindings marked with it are created once per component annotated with it.
 */
package com.jalvolia.accountplatform.fdlp.di

import javax.inject.Scope

@MustBeDocumented
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FdlpScope
