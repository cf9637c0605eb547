package com.jalvolia.gaming.productconfig.api.contract

/**
 * Config settings for the native widget
 */
data class NativeWidgetConfig(
  val webviewUrl: String,
  /**
   * Minimum version that the native widget can be used with
   */
  val minimumVersion: String
)
