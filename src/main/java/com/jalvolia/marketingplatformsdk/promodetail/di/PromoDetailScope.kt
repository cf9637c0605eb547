/*
 * Dagger scope for bindings kept once per PromoDetailComponent instance.
 */
package com.jalvolia.marketingplatformsdk.promodetail.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class PromoDetailScope
