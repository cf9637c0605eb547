package com.jalvolia.marketingplatformsdk.rewards.di

/**
 * Runtime retention keeps this annotation readable through reflection, not only at compile time.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class RewardsScope
