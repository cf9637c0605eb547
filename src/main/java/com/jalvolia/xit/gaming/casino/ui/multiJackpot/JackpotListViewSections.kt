/*
 * Builds the jackpot list UI from multi-jackpot store state. The constructor holds the caller's
 * context, ids, callbacks and flags. invoke() reads several values from LocalMultiJackpotStore
 * through rememberSelectedState in the given coroutine scope and decides whether to render
 * anything. It then splits and sorts the jackpot ids and lays out win, opted-in, available and
 * unavailable sections. List-view taps go out through listViewDispatch, while leaving composition
 * sends ClearJackpotUpdate to the store.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2AvailabilityStatus
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.model.ProviderJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.actions.MultiJackpotActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.model.JackpotContext
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewActions
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import kotlinx.coroutines.CoroutineScope

/**
 * A null gameGuid or scrollToJackpotId is passed to every selector and section below as an empty
 * string.
 */
class JackpotListViewSections(
    private val coroutineScope: CoroutineScope,
    private val jackpotContext: JackpotContext,
    private val gameGuid: String?,
    private val listViewDispatch: (Action) -> Unit,
    private val modifier: androidx.compose.ui.Modifier,
    private val shouldShowJackpotFirstTimeModal: State<Boolean>,
    private val scrollToJackpotId: String?,
    private val updateOffsets: (Double, Double) -> Unit,
    private val shouldShowOptInAvailableJackpotToolTip: Boolean,
) {
    /**
     * Must be called from composition, because it uses DisposableEffect, remember and composable
     * children.
     */
    @Composable
    operator fun invoke() {
        val multiJackpotDispatch: (Action) -> Unit = rememberDispatch(LocalMultiJackpotStore)
        // Keyed on Unit, so the clear is dispatched once when this content leaves composition, not
        // on each recomposition.
        DisposableEffect(Unit) {
            onDispose {
                multiJackpotDispatch(MultiJackpotActions.ClearJackpotUpdate)
            }
        }
        val jackpotMap: Map<String, JackpotModelV2> by
            rememberSelectedState(
                LocalMultiJackpotStore,
                { state: MultiJackpotState -> state.jackpotMap },
                coroutineScope,
            )
        val isJackpotUpdateAvailable: Boolean by
            rememberSelectedState(
                LocalMultiJackpotStore,
                { state: MultiJackpotState -> state.isJackpotUpdateAvailable },
                coroutineScope,
            )
        val topJackpots: List<String> by
            rememberSelectedState(
                LocalMultiJackpotStore,
                { state: MultiJackpotState -> state.topJackpots },
                coroutineScope,
            )
        // This selector and the three below it are built from jackpotContext and gameGuid, so they
        // only see jackpots for that context and game.
        val linkedJackpotIds: HashSet<String> by
            rememberSelectedState(
                LocalMultiJackpotStore,
                LinkedJackpotIdsSelector(jackpotContext, gameGuid ?: ""),
                coroutineScope,
            )
        val providerJackpot: ProviderJackpotModelV2? by
            rememberSelectedState(
                LocalMultiJackpotStore,
                ProviderJackpotSelector(jackpotContext, gameGuid ?: ""),
                coroutineScope,
            )
        val otherUserJackpotWinsMap: List<JackpotWon> by
            rememberSelectedState(
                LocalMultiJackpotStore,
                OtherUserJackpotWinsSelector(jackpotContext, gameGuid ?: ""),
                coroutineScope,
            )
        val currentUserJackpotWins: List<JackpotWon> by
            rememberSelectedState(
                LocalMultiJackpotStore,
                CurrentUserJackpotWinsSelector(jackpotContext, gameGuid ?: ""),
                coroutineScope,
            )
        // Without a provider jackpot, show nothing unless some linked jackpot is active
        if (providerJackpot == null &&
            (linkedJackpotIds.isEmpty() || linkedJackpotIds.none {
                // An id absent from jackpotMap gives null, which fails the == true test. For
                // example, with no provider jackpot and linked ids {a, b}, where a is inactive and
                // b is unknown, nothing is rendered.
                jackpotMap[it]?.isActive == true
            })
        ) {
            // The DisposableEffect above has already been registered, so the clear still runs on
            // dispose even when nothing is shown.
            return
        }

        // Reading .value during composition makes this content recompose when the first-time flag
        // changes.
        if (shouldShowJackpotFirstTimeModal.value) {
            JackpotFirstTimeModalWithBottomSheet()
        }

        // jackpotDetails returns a pair: opted-in ids first, generally available ids second.
        val (optedInJackpotIds: List<String>, generalAvailableJackpotIds: List<String>) =
            jackpotDetails(topJackpots, jackpotMap, linkedJackpotIds)
        // The general list is cropped before it is sorted. With 14 general ids, the first 10 in
        // jackpotDetails order are kept, not the top 10 after sorting. Opted-in ids are never
        // capped.
        val generalAvailableJackpotIdsCropped: List<String> =
            if (generalAvailableJackpotIds.size > 10) generalAvailableJackpotIds.take(10) else generalAvailableJackpotIds
        val firstPassOptedInJackpotIds: List<String> = sortJackpotIdList(optedInJackpotIds, jackpotMap)
        val secondPassGeneralJackpotIds: List<String> = sortJackpotIdList(generalAvailableJackpotIdsCropped, jackpotMap)
        // Remembered per listViewDispatch, so sections get the same lambda across recompositions
        // unless the dispatcher changes.
        val onTapListViewCallback: () -> Unit =
            remember(listViewDispatch) {
                { listViewDispatch(JackpotListViewActions.OnTapListView) }
            }

        Box(
            modifier = modifier.jackpotContextBackground(jackpotContext).padding(
                8.dp
            ),
        ) {
            Column {
                // When both sorted lists are empty, only the error message shows, even if there
                // are wins to display.
                if (firstPassOptedInJackpotIds.isEmpty() && secondPassGeneralJackpotIds.isEmpty()) {
                    JackpotListViewErrorMessage()
                } else {
                    if (isJackpotUpdateAvailable) {
                        JackpotUpdateBar()
                    }
                    // The wins section gets no jackpot ids. Its wins list is other users' wins
                    // followed by the current user's wins.
                    SetupProvidersForJackpotSection(
                        gameGuid ?: "",
                        emptyList(),
                        sectionType = JackpotV2AvailabilityStatus.JackpotWin,
                        jackpotWins = otherUserJackpotWinsMap + currentUserJackpotWins,
                        jackpotContext = jackpotContext,
                    )
                    // The Opted-in section and the Available section below both receive the sorted
                    // opted-in ids. Only the Available section gets the tooltip flag.
                    SetupProvidersForJackpotSection(
                        gameGuid = gameGuid ?: "",
                        jackpots = firstPassOptedInJackpotIds,
                        sectionType = JackpotV2AvailabilityStatus.OptedIn,
                        providerJackpot = providerJackpot,
                        jackpotContext = jackpotContext,
                        scrollToJackpotId = scrollToJackpotId ?: "",
                        updateOffsets = updateOffsets,
                        onTapListViewCallback = onTapListViewCallback,
                    )
                    SetupProvidersForJackpotSection(
                        gameGuid = gameGuid ?: "",
                        jackpots = firstPassOptedInJackpotIds,
                        sectionType = JackpotV2AvailabilityStatus.Available,
                        providerJackpot = providerJackpot,
                        jackpotContext = jackpotContext,
                        scrollToJackpotId = scrollToJackpotId ?: "",
                        updateOffsets = updateOffsets,
                        shouldShowOptInAvailableJackpotToolTip = shouldShowOptInAvailableJackpotToolTip,
                        onTapListViewCallback = onTapListViewCallback,
                    )
                    // The JackpotHub context never shows the Unavailable section. There, general
                    // ids still prevent the error message even though they are not displayed.
                    if (jackpotContext != JackpotContext.JackpotHub) {
                        SetupProvidersForJackpotSection(
                            gameGuid = gameGuid ?: "",
                            jackpots = secondPassGeneralJackpotIds,
                            sectionType = JackpotV2AvailabilityStatus.Unavailable,
                            scrollToJackpotId = scrollToJackpotId ?: "",
                            updateOffsets = updateOffsets,
                        )
                    }
                }
            }
        }
    }
}
