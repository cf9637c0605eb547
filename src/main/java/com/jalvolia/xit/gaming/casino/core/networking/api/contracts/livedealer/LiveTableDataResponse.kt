/*
 * Carries one live table's raw fields; all of them are nullable except betBehind, which the mapper
 * below copies unchanged.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.livedealer

import java.util.Date

data class LiveTableDataResponse(
    val type: String?,
    val guid: String?,
    val dealer: String?,
    val open: Boolean?,
    val openTime: Date?,
    val players: Int?,
    val result: LiveDealerRouletteDataResponse?,
    val seats: Int?,
    val seatsTaken: Int?,
    val betBehind: Boolean
)
