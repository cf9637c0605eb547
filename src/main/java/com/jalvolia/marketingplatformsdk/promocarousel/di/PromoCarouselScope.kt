package com.jalvolia.marketingplatformsdk.promocarousel.di

import javax.inject.Scope

/**
 * The [PromoCarouselScope] is a scope annotation used to manage the lifecycle of promo carousel dependencies.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PromoCarouselScope
