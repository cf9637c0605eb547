/*
 * Converts a live-tables response into its model, keeping the keys and filling in missing values:
 * empty strings for text, zero for counts and the current time for a missing open time. A null map
 * yields a model with an empty map.
 */
@file:JvmName("LiveTablesResponseKt")

package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.livedealer

import com.jalvolia.xit.gaming.casino.core.model.LiveDealerRouletteDataModel
import com.jalvolia.xit.gaming.casino.core.model.LiveTableDataModel
import com.jalvolia.xit.gaming.casino.core.model.LiveTablesModel
import java.util.Date

/**
 * mapValues keeps each key, so the model has one entry per response entry.
 */
fun LiveTablesResponse.toModel(): LiveTablesModel =
    this.tableData?.let { tableData ->
        tableData
            .mapValues {
                // open and seats stay nullable. result becomes null when either it or its
                // lastResults is null, but an empty list is kept.
                LiveTableDataModel(
                    type = it.value.type.orEmpty(),
                    guid = it.value.guid.orEmpty(),
                    dealer  = it.value.dealer.orEmpty(),
                    open = it.value.open,
                    openTime = it.value.openTime ?: Date(),
                    players = it.value.players ?: 0,
                    result = it.value.result
                        ?.takeIf { it.lastResults != null }?.let { data ->
                            LiveDealerRouletteDataModel(
                                lastResults = data.lastResults.orEmpty()
                            )
                        },
                    seats  = it.value.seats,
                    seatsTaken = it.value.seatsTaken ?: 0,
                    betBehind  = it.value.betBehind,
                )
            }
    }.orEmpty().let { LiveTablesModel(it) }
