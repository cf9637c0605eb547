/*
 * Version-two counterpart of the dynamic category request. It calls the v2 path with the same
 * query names and defaults and returns DynamicCategoryResponseV2.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.dynamiccategory.DynamicCategoryResponseV2
import retrofit2.http.GET
import retrofit2.http.Query

interface DynamicCategoriesServiceV2 {
    /**
     * AlgoCategoryTypes comes before ClientType here, the reverse of the v1 method, so positional
     * callers that switch versions should use named arguments.
     */
    @GET("/api/api/v2/clientGameData")
    suspend fun getDynamicCategoriesV2(
        @Query("DynamicCategoryIds") dynamicCategoryIDs: List<Int>,
        @Query("AlgoCategoryTypes") algoCategoryTypes: List<String> = emptyList(),
        @Query("ClientType") clientType: String = "MOBILE",
        @Query("CasinoType") casinoType: String = "NativeStandaloneAndroid"
    ): NetworkResult<DynamicCategoryResponseV2>
}
