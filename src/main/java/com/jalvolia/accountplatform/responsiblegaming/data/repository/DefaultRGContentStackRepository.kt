package com.jalvolia.accountplatform.responsiblegaming.data.repository

import com.jalvolia.accountplatform.core.di.IoDispatcher
import com.jalvolia.accountplatform.responsiblegaming.data.api.RgApiClient
import com.jalvolia.accountplatform.responsiblegaming.data.mapper.toDomainEntity
import com.jalvolia.accountplatform.responsiblegaming.data.mapper.toDomainResponse
import com.jalvolia.accountplatform.responsiblegaming.domain.RGContentStackRepository
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.FlowType
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.RGResponse
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.RgContent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Implementation of [RGContentStackRepository] for live network requests
 */
internal class DefaultRGContentStackRepository(
    private val apiClient: RgApiClient,
    @param:IoDispatcher private val dispatcher: CoroutineDispatcher,
) : RGContentStackRepository {

    override suspend fun getRgContent(
        flowType: FlowType,
        siteExperience: String,
    ): RGResponse<RgContent, *> = withContext(dispatcher) {
        // getService is called on every request, inside withContext, so the network work runs off
        // the caller's dispatcher.
        val response = apiClient.getService()
            .getRgContent(flowType, siteExperience)
            .toDomainResponse()
        // A Failure passes through unchanged; only Success data changes type, from the remote DTO
        // to RgContent.
        when (response) {
            is RGResponse.Failure -> response
            is RGResponse.Success -> RGResponse.Success(response.data.toDomainEntity())
        }
    }
}
