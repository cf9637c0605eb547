/*
 * Wraps a nullable map of live table data keyed by string.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.livedealer

data class LiveTablesResponse(val tableData: Map<String, LiveTableDataResponse>?)
