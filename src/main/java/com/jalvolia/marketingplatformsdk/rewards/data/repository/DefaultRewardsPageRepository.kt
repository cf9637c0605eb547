/*
 * Turns messages from a web page, received through a WebMessageDispatcher under string message
 * names, into typed RewardsPageMessage values on one shared flow. Construction registers one
 * handler per message name, and each handler maps its parsed response object to a
 * RewardsPageMessage and emits it through sendMessageOrError. Consumers collect the flow from
 * webDispatcherListener, and the same dispatcher is handed back by webMessageDispatcher. Handlers
 * are active from construction, before anyone collects.
 */
package com.jalvolia.marketingplatformsdk.rewards.data.repository

import com.jalvolia.marketingplatformsdk.core.extension.tryEmitOrError
import com.jalvolia.marketingplatformsdk.promodetail.data.model.PromotionOptinResponse
import com.jalvolia.marketingplatformsdk.promodetail.data.model.UpdatePromotionsResponse
import com.jalvolia.marketingplatformsdk.rewards.data.model.ButtonRedirectResponse
import com.jalvolia.marketingplatformsdk.rewards.data.model.DynastyHubCrownsRedeemedResponse
import com.jalvolia.marketingplatformsdk.rewards.data.model.NativeDailyRewardsGameResponse
import com.jalvolia.marketingplatformsdk.rewards.data.model.OpenPromoDetailsResponse
import com.jalvolia.marketingplatformsdk.rewards.domain.model.RewardsPageMessage
import com.jalvolia.marketingplatformsdk.rewards.domain.repository.RewardsPageRepository
import com.jalvolia.mobilebase.WebMessageDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class DefaultRewardsPageRepository(private val messageDispatcher: WebMessageDispatcher) : RewardsPageRepository {

    /**
     * With no replay, a message emitted while nothing collects is lost. One extra buffer slot plus
     * DROP_OLDEST means emitting never suspends: if a collector is busy with message A and B then
     * C arrive, B is dropped and C waits.
     */
    private val flow: MutableSharedFlow<RewardsPageMessage> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        // Runs at construction, so each instance adds its own handlers to the injected dispatcher.
        subscribeToWebMessageDispatcher()
    }

    /**
     * The message is passed as a lambda and handed to tryEmitOrError, whose fallback wraps the
     * value it supplies in RewardsPageMessage.Error.
     */
    private fun sendMessageOrError(message: () -> RewardsPageMessage) {
        flow.tryEmitOrError(message) { RewardsPageMessage.Error(it) }
    }

    private fun subscribeToButtonRedirectHandler() {
        messageDispatcher.addHandler("BUTTON_REDIRECT", ButtonRedirectResponse::class.java) {
            sendMessageOrError {
                RewardsPageMessage.ButtonRedirect(it.mobileRedirectLink)
            }
        }
    }

    private fun subscribeToDynastyCrownsRedeemedHandler() {
        messageDispatcher.addHandler("DynastyHub_CrownsRedeemed", DynastyHubCrownsRedeemedResponse::class.java) {
            sendMessageOrError {
                // The response payload is not read, so this message carries no data.
                RewardsPageMessage.DynastyCrownsRedeemed
            }
        }
    }

    private fun subscribeToLaunchNativeDailyRewardsGameHandler() {
        messageDispatcher.addHandler(
            "LAUNCH_NATIVE_DAILY_REWARDS_GAME",
            NativeDailyRewardsGameResponse::class.java
        ) {
            sendMessageOrError {
                RewardsPageMessage.LaunchNativeDailyRewardsGame(
                    promotionId = it.promotionId
                )
            }
        }
    }

    private fun subscribeToOpenPromoDetailsHandler() {
        messageDispatcher.addHandler("OPEN_PROMO_DETAILS", OpenPromoDetailsResponse::class.java) {
            sendMessageOrError {
                RewardsPageMessage.OpenPromoDetails(it.nativeDetailedViewUrl)
            }
        }
    }

    private fun subscribeToPromotionOptedInHandler() {
        messageDispatcher.addHandler("PROMOTION_OPTED_IN", PromotionOptinResponse::class.java) {
            sendMessageOrError {
                val promotionId = it.promotionId
                val webRedirectLink = it.webRedirectLink
                val mobileRedirectLink = it.mobileRedirectLink
                // Arguments are positional, so the order (mobile link, web link, promotion id)
                // must match the PromotionOptedIn constructor.
                RewardsPageMessage.PromotionOptedIn(mobileRedirectLink, webRedirectLink, promotionId)
            }
        }
    }

    private fun subscribeToUpdatePromotionsHandler() {
        messageDispatcher.addHandler("UPDATE_PROMOTIONS", UpdatePromotionsResponse::class.java) {
            sendMessageOrError {
                RewardsPageMessage.UpdatePromotions(it.updatedPromotionId, it.action)
            }
        }
    }

    private fun subscribeToWebMessageDispatcher() {
        subscribeToOpenPromoDetailsHandler()
        subscribeToPromotionOptedInHandler()
        subscribeToUpdatePromotionsHandler()
        subscribeToLaunchNativeDailyRewardsGameHandler()
        subscribeToButtonRedirectHandler()
        subscribeToDynastyCrownsRedeemedHandler()
    }

    /**
     * Returns the mutable flow typed as Flow, so callers of this method can collect but not emit.
     * All collectors share the same emissions.
     */
    override fun webDispatcherListener(): Flow<RewardsPageMessage> {
        return flow
    }

    override fun webMessageDispatcher(): WebMessageDispatcher {
        return messageDispatcher
    }
}
