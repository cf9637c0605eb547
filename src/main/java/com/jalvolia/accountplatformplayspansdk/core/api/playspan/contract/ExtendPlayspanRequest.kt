/*
 * Names the playspan to extend; updateLastAuthContextDateOnly defaults to false.
 */
package com.jalvolia.accountplatformplayspansdk.core.api.playspan.contract

data class ExtendPlayspanRequest(
    val playSpanClientKey: String,
    val updateLastAuthContextDateOnly: Boolean = false
)
