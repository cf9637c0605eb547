package com.jalvolia.marketingplatformsdk.di

import dagger.Module

/**
 * The REST side of the graph. The promotions (Blitz), notifications (Revere) and Plinko clients
 * and the cookie jar they share are provided by [MarketingPlatformModule], so this module adds no
 * bindings of its own.
 */
@Module
class RestModule
