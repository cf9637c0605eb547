/*
 * A suspending contract for loading a LiveTablesModel by table GUIDs, where null means no result.
 */
package com.jalvolia.xit.gaming.casino.core.repository.livetables

import com.jalvolia.xit.gaming.casino.core.model.LiveTablesModel

interface LiveTablesRepository {
    suspend fun getLiveTablesData(guids: List<String>): LiveTablesModel?
}
