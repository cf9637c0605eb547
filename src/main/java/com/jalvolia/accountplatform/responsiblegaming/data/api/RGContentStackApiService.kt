/*
 * Retrofit interface that fetches responsible-gaming content JSON for a flow type and site
 * experience, returned wrapped in NetworkResult.
 */
package com.jalvolia.accountplatform.responsiblegaming.data.api

import com.jalvolia.accountplatform.responsiblegaming.data.api.remotedto.RgContentRemoteDto
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.FlowType
import com.jalvolia.networking.calladapter.NetworkResult

import retrofit2.http.GET
import retrofit2.http.Path

internal interface RGContentStackApiService {

    /**
     * flowType fills two placeholders, so a flow whose path text is "x" with site experience "y"
     * requests legal/rge_x/y/x.json.
     */
    @GET("legal/rge_{flowType}/{siteExperience}/{flowType}.json")
    suspend fun getRgContent(
        @Path("flowType") flowType: FlowType,
        @Path("siteExperience") siteExperience: String
    ): NetworkResult<RgContentRemoteDto>
}
