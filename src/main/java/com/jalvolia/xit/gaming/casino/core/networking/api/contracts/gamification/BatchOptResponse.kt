/*
 * Top-level batch opt response, which nests all results under its data field.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification

data class BatchOptResponse(val data: BatchOptResponseData)
