package com.jalvolia.marketingplatformsdk.promotions

import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.promotion.PromoStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * Public facade over the promotions held by the SDK. Every promo view (carousel, inline, rewards
 * page) listens to [refreshFlow] and fetches again when it emits; views built on [PromoStore] are
 * refetched through the store.
 */
class PromotionsManager(
    authEventFlow: StateFlow<MPAuthEvent>,
    siteExperienceFlow: StateFlow<SiteExperience>,
    private val promoStore: PromoStore
) {
    /**
     * Keeps only the latest request when nobody collects at once: a refresh is idempotent.
     */
    private val _refreshFlow = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Emits once per refresh request. It has no replay, so a view mounted later does not refresh
     * for requests made before it collected.
     */
    val refreshFlow: SharedFlow<Unit> = _refreshFlow.asSharedFlow()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    init {
        // The promotions a user sees depend on who is logged in and on the site experience, so a
        // change of either drops what the store holds and refreshes every view. The values current
        // at start-up are skipped: the views fetch them on mount.
        scope.launch {
            combine(authEventFlow, siteExperienceFlow) { authEvent, siteExperience ->
                authEvent to siteExperience
            }
                .distinctUntilChanged()
                .drop(1)
                .collect {
                    promoStore.dispatch(PromoStore.UpdateAction.InvalidateCache)
                    refreshAllCarousels()
                }
        }
    }

    /**
     * Asks every promo view to fetch its promotions again, for example after an opt-in changed
     * what the user is offered.
     */
    fun refreshAllCarousels() {
        promoStore.dispatch(PromoStore.Action.RefreshAll)
        _refreshFlow.tryEmit(Unit)
    }
}
