/*
 * Pairs a global header action with an instance id string.
 */
package com.jalvolia.onedk

public data class GlobalHeaderBroadcastMessage(
  public val instanceId: String,
  public val action: GlobalHeaderActions,
)
