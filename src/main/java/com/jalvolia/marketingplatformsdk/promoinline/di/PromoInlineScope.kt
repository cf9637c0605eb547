/*
 * Dagger scope: bindings marked with it are created once per PromoInlineComponent.
 */
package com.jalvolia.marketingplatformsdk.promoinline.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PromoInlineScope
