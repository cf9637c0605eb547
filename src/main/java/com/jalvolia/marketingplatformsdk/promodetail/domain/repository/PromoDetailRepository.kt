/*
 * Declares the promo detail repository contract: one method returns a WebMessageDispatcher and the
 * other a Flow of PromoDetailMessage values for collectors to observe.
 */
package com.jalvolia.marketingplatformsdk.promodetail.domain.repository

import com.jalvolia.marketingplatformsdk.promodetail.domain.model.PromoDetailMessage
import com.jalvolia.mobilebase.WebMessageDispatcher
import kotlinx.coroutines.flow.Flow

internal interface PromoDetailRepository {

    fun webMessageDispatcher(): WebMessageDispatcher

    fun webDispatcherListener(): Flow<PromoDetailMessage>
}
