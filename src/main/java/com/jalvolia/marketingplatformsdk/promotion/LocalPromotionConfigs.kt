package com.jalvolia.marketingplatformsdk.promotion

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Providers that utilize an analytics page will allow tracking events to be sent using the relevant key/page
 */
val LocalAnalyticsPage: ProvidableCompositionLocal<String?> = staticCompositionLocalOf { null }

/**
 * Config for how UI/Logic will each load state
 */
val LocalLoadBehavior: ProvidableCompositionLocal<LoadBehavior> = staticCompositionLocalOf { LoadBehavior(true) }
