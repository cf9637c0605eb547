/*
 * Turns ExperimentsService results into nullable or boolean outcomes and logs failures instead of
 * throwing them.
 */
package com.jalvolia.gaming.featuremanagement.repository

import com.jalvolia.gaming.featuremanagement.api.contract.ExperimentMappingsResponse
import com.jalvolia.gaming.featuremanagement.api.service.ExperimentsService
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.TAG
import com.jalvolia.networking.calladapter.getValue

class ExperimentsRepositoryImpl(
    private val experimentsService: ExperimentsService,
) : ExperimentsRepository {
    override suspend fun getMappings(): ExperimentMappingsResponse? {
        val it = experimentsService.getMappings()
        if (it.isSuccess) {
            return it.getValue()
        }
        // A failure with an exception is logged with its message and returns null; an HTTP error
        // status is only logged, and every other failure also returns null.
        it.exceptionOrNull()?.let { ex ->
            DkLog.e(TAG, ex.message, ex)
            return null
        }
        it.httpErrorOrNull()?.let { statusCode ->
            DkLog.e(TAG, "HTTP Error")
        }
        return null
    }

    override suspend fun touch(name: String): Boolean {
        val it = experimentsService.touch(name)
        if (it.isSuccess) {
            DkLog.i(TAG, "Touch Response Success")
            return true
        }
        // Exceptions are logged and return false; HTTP errors and any other failure return false
        // without a log.
        it.exceptionOrNull()?.let { ex ->
            DkLog.e(TAG, ex.message, ex)
            return false
        }
        return false
    }
}
