/*
 * Declares the rewards page bridge: one method supplies a WebMessageDispatcher, the other a Flow
 * of RewardsPageMessage values for collectors.
 */
package com.jalvolia.marketingplatformsdk.rewards.domain.repository

import com.jalvolia.marketingplatformsdk.rewards.domain.model.RewardsPageMessage
import com.jalvolia.mobilebase.WebMessageDispatcher
import kotlinx.coroutines.flow.Flow

internal interface RewardsPageRepository {
    fun webMessageDispatcher(): WebMessageDispatcher
    fun webDispatcherListener(): Flow<RewardsPageMessage>
}
