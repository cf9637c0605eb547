package com.jalvolia.accountplatformplayspansdk

/**
 * Suspending block that does nothing.
 */
private suspend fun PlayspanManager.activePlayspanUnitBlock() {}
