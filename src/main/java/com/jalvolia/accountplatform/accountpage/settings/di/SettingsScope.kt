/*
 * Scope annotation, kept at runtime, that the settings component and module bindings share.
 */
package com.jalvolia.accountplatform.accountpage.settings.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SettingsScope
