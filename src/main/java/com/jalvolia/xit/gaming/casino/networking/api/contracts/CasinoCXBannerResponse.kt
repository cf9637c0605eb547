/*
 * Holds banner settings in nullable fields, so any one of them may be absent.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts

data class CasinoCXBannerResponse(
    val siteExperiences: Set<String>?,
    val enabled: Boolean?,
    val message: String?,
    val mode: String?,
    val nativeMessage: String?
)
