/*
 * Bundles seven handlers: six take no arguments, while onTrackableEvent receives a map of string
 * keys to string values.
 */
package com.jalvolia.onedk

public data class GlobalHeaderCallbacks(
  public val onLoginTapped: () -> Unit,
  public val onBalanceTapped: () -> Unit,
  public val onProfileTapped: () -> Unit,
  public val onNotificationBellTapped: () -> Unit,
  public val onChannelSwitcherTapped: () -> Unit,
  public val onTrackableEvent: (Map<String, String>) -> Unit,
  public val onResponsibleGamingTapped: () -> Unit,
)
