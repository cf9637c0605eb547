package com.jalvolia.onedk

/**
 * Data class equality compares both the instance id and the payload.
 */
public data class GlobalHeaderBroadcastMessage(
  public val broadcastInstanceId: String,
  public val payload: GlobalHeaderActions,
)
