/*
 * Turns web messages received by a WebMessageDispatcher into one hot flow of PromoDetailMessage
 * values. At construction it registers five handlers, each keyed by a message name. Each handler
 * decodes its payload class, converts it with an extension mapper and emits the result through
 * tryEmitOrError. That call is given a factory that builds PromoDetailMessage.Error. Nothing is
 * replayed, so messages emitted before a collector subscribes are lost to it.
 */
package com.jalvolia.marketingplatformsdk.promodetail.data.repository

import com.jalvolia.marketingplatformsdk.core.extension.tryEmitOrError
import com.jalvolia.marketingplatformsdk.promodetail.data.extension.toClosePromoDetailRedirect
import com.jalvolia.marketingplatformsdk.promodetail.data.extension.toLoggedOutOptin
import com.jalvolia.marketingplatformsdk.promodetail.data.extension.toPromotionOptin
import com.jalvolia.marketingplatformsdk.promodetail.data.extension.toUpdatePromotions
import com.jalvolia.marketingplatformsdk.promodetail.data.model.ClosePromoDetailRedirectResponse
import com.jalvolia.marketingplatformsdk.promodetail.data.model.ClosePromoDetailResponse
import com.jalvolia.marketingplatformsdk.promodetail.data.model.LoggedOutOptinResponse
import com.jalvolia.marketingplatformsdk.promodetail.data.model.PromotionOptinResponse
import com.jalvolia.marketingplatformsdk.promodetail.data.model.UpdatePromotionsResponse
import com.jalvolia.marketingplatformsdk.promodetail.domain.model.PromoDetailMessage
import com.jalvolia.marketingplatformsdk.promodetail.domain.repository.PromoDetailRepository
import com.jalvolia.mobilebase.WebMessageDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class DefaultPromoDetailRepository(
    private val messageDispatcher: WebMessageDispatcher,
) : PromoDetailRepository {
    /**
     * Returns the same dispatcher that the handlers below are registered on.
     */
    override fun webMessageDispatcher(): WebMessageDispatcher = messageDispatcher

    /**
     * One extra buffer slot with DROP_OLDEST means tryEmit never suspends or fails on a slow
     * collector. For example, if A and B arrive while the collector is busy, A is dropped and only
     * B is delivered.
     */
    private val flow = MutableSharedFlow<PromoDetailMessage>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * This block must stay below the flow property, since Kotlin runs initializers in declaration
     * order. That keeps flow non-null even if a handler fires during registration.
     */
    init {
        subscribeToWebMessageDispatcher()
    }

    override fun webDispatcherListener(): Flow<PromoDetailMessage> = flow

    /**
     * The message is passed as a lambda, so it is built inside tryEmitOrError rather than before
     * the call.
     */
    private fun sendMessageOrError(messageProvider: () -> PromoDetailMessage) {
        flow.tryEmitOrError(messageProvider) {
            PromoDetailMessage.Error(it)
        }
    }

    // CLOSE_PROMO_DETAILS
    private fun subscribeToClosePromoDetailHandler() {
        messageDispatcher.addHandler(
            messageName = "CLOSE_PROMO_DETAILS",
            targetClass = ClosePromoDetailResponse::class.java,
        ) { _ -> sendMessageOrError { PromoDetailMessage.Close } }
    }

    // CLOSE_PROMO_DETAILS_REDIRECT
    private fun subscribeToClosePromoDetailRedirectHandler() {
        messageDispatcher.addHandler(
            messageName = "CLOSE_PROMO_DETAILS_REDIRECT",
            targetClass = ClosePromoDetailRedirectResponse::class.java,
        ) {
            sendMessageOrError { PromoDetailMessage.CloseRedirect(it.toClosePromoDetailRedirect()) }
        }
    }

    // LOGGED_OUT_OPT_IN
    private fun subscribeToLoggedOutOptinHandler() {
        messageDispatcher.addHandler(
            messageName = "LOGGED_OUT_OPT_IN",
            targetClass = LoggedOutOptinResponse::class.java,
        ) { sendMessageOrError { PromoDetailMessage.Authenticate(it.toLoggedOutOptin()) } }
    }

    // PROMOTION_OPTED_IN
    private fun subscribeToPromotionOptinHandler() {
        messageDispatcher.addHandler(
            messageName = PromotionOptinResponse.name,
            targetClass = PromotionOptinResponse::class.java,
        ) {
            sendMessageOrError { PromoDetailMessage.Optin(it.toPromotionOptin()) }
        }
    }

    // UPDATE_PROMOTIONS
    private fun subscribeToUpdatePromotionsHandler() {
        messageDispatcher.addHandler(
            messageName = UpdatePromotionsResponse.name,
            targetClass = UpdatePromotionsResponse::class.java,
        ) {
            sendMessageOrError { PromoDetailMessage.Update(it.toUpdatePromotions()) }
        }
    }

    /**
     * This is called only from init, so each of the five handlers is registered once per
     * repository instance.
     */
    private fun subscribeToWebMessageDispatcher() {
        subscribeToUpdatePromotionsHandler()
        subscribeToPromotionOptinHandler()
        subscribeToLoggedOutOptinHandler()
        subscribeToClosePromoDetailHandler()
        subscribeToClosePromoDetailRedirectHandler()
    }
}
