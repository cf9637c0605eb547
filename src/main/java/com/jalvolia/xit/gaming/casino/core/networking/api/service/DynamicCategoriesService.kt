/*
 * Retrofit endpoint that fetches client game data for a set of dynamic category ids. Only the ids
 * are required; the other query values fall back to fixed defaults.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.dynamiccategory.DynamicCategoryResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface DynamicCategoriesService {
    /**
     * Retrofit repeats a list query once per element, so ids 3 and 7 become
     * DynamicCategoryIds=3&DynamicCategoryIds=7. An empty AlgoCategoryTypes list adds no
     * parameter.
     */
    @GET("/api/api/v1/clientGameData")
    suspend fun getDynamicCategories(
        @Query("DynamicCategoryIds") dynamicCategoryIDs: List<Int>,
        @Query("ClientType") clientType: String = "MOBILE",
        @Query("AlgoCategoryTypes") algoCategoryTypes: List<String> = emptyList(),
        @Query("CasinoType") casinoType: String = "NativeStandaloneAndroid"
    ): NetworkResult<DynamicCategoryResponse>
}
