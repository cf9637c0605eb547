/*
 * Splits batch outcomes into success and fail maps, both string-keyed, holding OptV4Response or
 * BatchOptErrorResult.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification

import java.util.HashMap

data class BatchOptResponseData(
    val success: HashMap<String, OptV4Response>,
    val fail: HashMap<String, BatchOptErrorResult>,
)
