/*
 * Fetches live-table data for a list of GUIDs through LiveDealerTablesService and maps a
 * successful response body to LiveTablesModel with toModel. An empty list, a failed call or a null
 * body all give null.
 */
package com.jalvolia.xit.gaming.casino.core.repository.livetables

import com.jalvolia.networking.calladapter.getValue
import com.jalvolia.xit.gaming.casino.core.model.LiveTablesModel
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.livedealer.toModel
import com.jalvolia.xit.gaming.casino.core.networking.api.service.LiveDealerTablesService

class ApiLiveTablesRepository(
    private val liveDealerTablesService: LiveDealerTablesService
) : LiveTablesRepository {

    override suspend fun getLiveTablesData(guids: List<String>): LiveTablesModel? {
        // An empty list returns null before any network call is made.
        if (guids.isEmpty()) return null
        val result = liveDealerTablesService.getLiveTables(guids)
        return if (result.isSuccess) {
            result.getValue()?.toModel()
        } else if (result.httpErrorOrNull() != null) {
            null
        } else {
            result.exceptionOrNull()
            null
        }
    }
}
