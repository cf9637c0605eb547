/*
 * Handles quest card side effects: it fetches quest previews for the current user in a coroutine,
 * and it opens the quest modal after recording a tap analytics event. The middleware only routes
 * the two action types to the top-level helpers and ignores every other action. Fetching runs
 * asynchronously in the supplied scope, so dispatch returns before the repository call completes.
 */
package com.jalvolia.casino.redux.ppw

import com.jalvolia.casino.navigation.CasinoScreen
import com.jalvolia.casino.viewmodels.ppw.QuestsCardActions
import com.jalvolia.casino.viewmodels.ppw.QuestsCardState
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.analytics.PpwAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.repository.quests.CasinoQuestsRepository
import com.jalvolia.xit.gaming.casino.repository.userinfo.UserInfoRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun createQuestCardMiddleware(
    casinoQuestsRepository: CasinoQuestsRepository,
    userInfoRepository: UserInfoRepository,
    scope: CoroutineScope,
    navigationManager: NavigationManager,
    trackingCoordinator: TrackingCoordinator
) = createMiddleware<QuestsCardState> { _, _, action ->

    when (action) {
        is QuestsCardActions.FetchQuestData -> handleFetchQuestData(
            action,
            scope,
            casinoQuestsRepository,
            userInfoRepository
        )
        is QuestsCardActions.LaunchQuestModal -> launchQuestModal(
            navigationManager,
            trackingCoordinator,
            action.name.orEmpty(),
            action.text.orEmpty(),
            action.promoID.orEmpty()
        )
    }
}

fun handleFetchQuestData(
    action: QuestsCardActions.FetchQuestData,
    scope: CoroutineScope,
    casinoQuestsRepository: CasinoQuestsRepository,
    userInfoRepository: UserInfoRepository
) {
    scope.launch {
        // Optionally waits before fetching the quest previews for the current user.
        action.withDelayMs?.let { delay(it.toLong()) }
        // Nothing is fetched if the user info or its userKey is null; otherwise the key is
        // lowercased first, so a key such as "AbC1" is requested as "abc1".
        userInfoRepository.getUserInfo()?.userKey?.let { userKey ->
            casinoQuestsRepository.fetchQuestPreviews(userKey = userKey.lowercase())
        }
    }
}

fun launchQuestModal(
    navigationManager: NavigationManager,
    trackingCoordinator: TrackingCoordinator,
    cardName: String,
    cardText: String,
    promoId: String
) {
    val data = mapOf(
        "PROMOTIONID" to promoId,
        "TEXT" to cardText,
        "Context" to "Sent to the Quest Drawer"
    )

    // The tap event is tracked before navigating, and its props carry the promo id and card text.
    trackingCoordinator.trackEvent(
        PpwAnalyticsBuilder.buildTapEvent(
            cardName = cardName,
            props = data
        )
    )

    navigationManager.navigate(CasinoScreen.QuestModal.route)
}
