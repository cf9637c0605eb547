/*
 * Immutable value holding a button's text, four optional URL strings and optional analytics
 * properties. Every field is nullable but none has a default, so callers must pass all six.
 */
package com.jalvolia.marketingplatformsdk.blitz.contract

import com.jalvolia.marketingplatformsdk.analytics.PromotionAnalyticsProperties

data class PromotionActionButton(
    val text: String?,
    val webRedirectUrl: String?,
    val nativeRedirectUrl: String?,
    val actionUrl: String?,
    val nativeDetailedViewUrl: String?,
    val analyticsProperties: PromotionAnalyticsProperties?,
)
