package com.jalvolia.gaming.productconfig.api.contract

/**
 * Config settings for the league page
 */
data class LeaguePage(
  /**
   * The default tab to display for the league.
   */
  val tabIndex: Int? = null
)
