/*
 * Describes one live table; open, players, result, seats and betBehind may be null, while openTime
 * and seatsTaken are required.
 */
package com.jalvolia.xit.gaming.casino.core.model

import java.util.Date

data class LiveTableDataModel(
    val type: String,
    val guid: String,
    val dealer: String,
    val open: Boolean?,
    val openTime: Date,
    val players: Int?,
    val result: LiveDealerRouletteDataModel?,
    val seats: Int?,
    val seatsTaken: Int,
    val betBehind: Boolean?
)
