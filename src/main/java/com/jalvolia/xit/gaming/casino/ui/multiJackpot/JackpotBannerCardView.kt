/*
 * Shows a stack of jackpot messages for one game, each with a fade, and an opt-in or opt-out
 * toast. JackpotBannerCardView puts the list-view store and the multi-jackpot store into
 * composition locals. JackpotBannerCardViewPrivate then reads both stores through those locals. It
 * works out which linked jackpots carry which error code and writes the matching flags back into
 * the list-view store inside LaunchedEffect blocks. Each flag decides whether its message is
 * visible. The preview builds both stores from fixed state so that every message renders at once.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.redux.Store
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.JackpotError
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore as localMultiJackpotStore
import com.jalvolia.xit.gaming.casino.model.JackpotContext
import com.jalvolia.xit.gaming.casino.ui.infomodal.getLaunchButtonMultiJackpotPreviewState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewAction
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotListViewStore as localJackpotListViewStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import com.jalvolia.xit.gaming.core.R as CoreR

/**
 * Shared text style for the jackpot toast: opaque white, 16sp text on a 24sp line, using the core
 * inter_regular font resource.
 */
val jackpotToastTextStyle = TextStyle(
    color = Color(0xFFFFFFFF),
    fontSize = 16.sp,
    fontFamily = FontFamily(Font(CoreR.font.inter_regular)),
    lineHeight = 24.sp
)

/**
 * Public entry point. It nests two StoreProvider calls so that the private composable and its
 * children can reach jackpotListViewStateStore through localJackpotListViewStore and
 * multiJackpotStateStore through localMultiJackpotStore. Both providers must wrap
 * JackpotBannerCardViewPrivate, because every store read inside it goes through these local keys.
 */
@Composable
fun JackpotBannerCardView(
    modifier: Modifier = Modifier,
    gameGuid: String,
    jackpotContext: JackpotContext,
    jackpotListViewStateStore: Store<JackpotListViewState>,
    multiJackpotStateStore: Store<MultiJackpotState>
) {
    StoreProvider(localJackpotListViewStore, jackpotListViewStateStore) {
        StoreProvider(localMultiJackpotStore, multiJackpotStateStore) {
            JackpotBannerCardViewPrivate(modifier, gameGuid, jackpotContext)
        }
    }
}

/**
 * Reads the two stores, derives error flags from them, and lays out the messages. gameGuid and
 * jackpotContext only affect which jackpot ids count as linked.
 */
@Composable
internal fun JackpotBannerCardViewPrivate(
    modifier: Modifier = Modifier,
    gameGuid: String,
    jackpotContext: JackpotContext
) {
    val coroutineScope = rememberCoroutineScope()
    val topJackpots by rememberSelectedState(localMultiJackpotStore, { it.topJackpots }, coroutineScope)
    // In the JackpotHub context, the linked ids are the union of every game's ids. Otherwise only
    // this game's ids count, and an unknown game gives an empty set. Example: with {g1:[a,b],
    // g2:[b,c]}, the hub gets {a,b,c}, game g2 gets {b,c}, and game g3 gets {}.
    val linkedJackpotIds by rememberSelectedState(
        localMultiJackpotStore,
        { it: MultiJackpotState ->
            if (jackpotContext == JackpotContext.JackpotHub) {
                it.gameIdToJackpotIdMap.values.flatten().toHashSet()
            } else {
                it.gameIdToJackpotIdMap[gameGuid]?.toHashSet() ?: HashSet<String>()
            }
        },
        coroutineScope
    )
    val jackpotMap by rememberSelectedState(localMultiJackpotStore, { it.jackpotMap }, coroutineScope)
    // Recomputed on every recomposition from the three selected values. All error filters below
    // run against this collection of ids, so a jackpot outside it never raises a message here.
    val jackpotsAssociatedWithGame = jackpotDetails(topJackpots, jackpotMap, linkedJackpotIds).first
    val listViewDispatch = rememberDispatch(localJackpotListViewStore)
    val multiJackpotDispatch = rememberDispatch(localMultiJackpotStore)
    // Each of these flags is later used as the visible value of one AnimatedVisibility block. Each
    // read gets its own scope from rememberCoroutineScope.
    val shouldShowOptInInactiveOrUnmatchedError by rememberSelectedState(
        localJackpotListViewStore, { it.shouldShowOptInInactiveOrUnmatchedError }, rememberCoroutineScope()
    )
    val shouldShowOptInFailedError by rememberSelectedState(
        localJackpotListViewStore, { it.shouldShowOptInError }, rememberCoroutineScope()
    )
    val shouldShowOptOutFailedError by rememberSelectedState(
        localJackpotListViewStore, { it.shouldShowOptOutError }, rememberCoroutineScope()
    )
    val shouldShowMaxLimitExceededError by rememberSelectedState(
        localJackpotListViewStore, { it.shouldShowMaxLimitExceededError }, rememberCoroutineScope()
    )
    val rulesJackpotId by rememberSelectedState(
        localJackpotListViewStore, { it.rulesJackpotId }, rememberCoroutineScope()
    )
    val showMinimumPlayerContributionNotMetError by rememberSelectedState(
        localJackpotListViewStore, { it.showMinimumPlayerContributionNotMet }, rememberCoroutineScope()
    )
    val showProviderJackpotOptOutError by rememberSelectedState(
        localJackpotListViewStore, { it.showProviderJackpotOptOutError }, rememberCoroutineScope()
    )
    val showMarketingJackpotOptOutError by rememberSelectedState(
        localJackpotListViewStore, { it.showMarketingJackpotOptOutError }, rememberCoroutineScope()
    )
    val showJackpotOptBanner by rememberSelectedState(
        localJackpotListViewStore, { it.showJackpotOptBanner }, rememberCoroutineScope()
    )
    // Nullable. A null value keeps the toast hidden even when showJackpotOptBanner is true.
    val jackpotOptMessageOptStatus by rememberSelectedState(
        localJackpotListViewStore, { it.jackpotOptBannerIsOptedIn }, rememberCoroutineScope()
    )
    val errorJackpots by rememberSelectedState(
        localMultiJackpotStore, { it.errorJackpots }, rememberCoroutineScope()
    )
    // True when any jackpot linked to this game is inactive
    val pausedJackpotsError by rememberSelectedState(
        localMultiJackpotStore,
        { state: MultiJackpotState ->
            state.jackpotMap.filter { jackpotsAssociatedWithGame.contains(it.key) }.any { !it.value.isActive } ||
                    state.providerJackpotMap.filter { jackpotsAssociatedWithGame.contains(it.value.id) }
                        .any { !it.value.isActive }
        },
        rememberCoroutineScope()
    )
    // Keyed on the boolean, so the action is dispatched on the first composition and again only
    // when the value changes. A false result also clears the flag in the list-view store.
    LaunchedEffect(pausedJackpotsError) {
        listViewDispatch.invoke(JackpotListViewAction.SetShouldShowOptInInactiveOrUnmatchedError(pausedJackpotsError))
    }
    // errorJackpots maps a jackpot id to an error string. This keeps the linked ids whose string
    // equals the MaxExceededError text. Example: with linked [a,b] and errorJackpots {b:
    // MaxExceededError}, the result is [b].
    val maxLimitErrorJackpots = jackpotsAssociatedWithGame.filter {
        errorJackpots.containsKey(it) &&
                errorJackpots[it] == JackpotError.MaxExceededError.toString()
    }
    // List keys compare by content, so the effect restarts only when the matched ids change. For
    // [b] it dispatches (true, "b"). For an empty list it dispatches (false, null).
    LaunchedEffect(maxLimitErrorJackpots) {
        listViewDispatch.invoke(
            JackpotListViewAction.SetShouldShowMaxLimitExceededError(
                maxLimitErrorJackpots.isNotEmpty(),
                maxLimitErrorJackpots.firstOrNull()
            )
        )
    }
    // Same matching as above, but for the OptOutError string.
    val optOutErrorJackpots = jackpotsAssociatedWithGame.filter {
        errorJackpots.containsKey(it) &&
                errorJackpots[it] == JackpotError.OptOutError.toString()
    }
    // Sets the opt-out flag true when any linked jackpot has that error, and false otherwise.
    LaunchedEffect(optOutErrorJackpots) {
        listViewDispatch.invoke(JackpotListViewAction.SetShouldShowOptOutError(optOutErrorJackpots.isNotEmpty()))
    }
    // Same matching as above, but for the OptInError string.
    val optInErrorJackpots = jackpotsAssociatedWithGame.filter {
        errorJackpots.containsKey(it) &&
                errorJackpots[it] == JackpotError.OptInError.toString()
    }
    LaunchedEffect(optInErrorJackpots) {
        listViewDispatch.invoke(JackpotListViewAction.SetShouldShowOptInError(optInErrorJackpots.isNotEmpty()))
    }
    // This error code is matched as a plain string literal, not through JackpotError, so the
    // stored text must match it exactly.
    val contributionJackpots = jackpotsAssociatedWithGame.filter {
        errorJackpots.containsKey(it) &&
                errorJackpots[it] == "WagerAmountUnderThreshold"
    }
    // Turns the minimum-contribution flag on or off depending on whether any linked jackpot has
    // the wager-threshold code.
    LaunchedEffect(contributionJackpots) {
        listViewDispatch.invoke(
            JackpotListViewAction.SetShowMinimumPlayerContributionNotMet(contributionJackpots.isNotEmpty())
        )
    }
    // Holds the last root-relative y of the banner, in pixels. It starts at 0, so the first frame
    // is drawn without the upward shift.
    val offsetY = remember { mutableStateOf(0f) }
    // onGloballyPositioned comes before offset in the chain, so the position it reports does not
    // include the shift, and the shift cannot feed back into the next measurement. The offset
    // lambda reads the state during placement, so a new position moves the banner without
    // recomposing. The 100dp top padding is then applied below the shifted top edge.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                offsetY.value = coordinates.positionInRoot().y
            }
            // Shift the banner up by its own vertical position in the root
            .offset { IntOffset(0, -offsetY.value.toInt()) }
            .padding(top = 100.dp)
            .alpha(1f),
        contentAlignment = Alignment.TopStart,
    ) {
        // Messages appear top to bottom in a fixed order, 2dp apart. Any number of them can be
        // visible at once.
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            AnimatedVisibility(
                visible = shouldShowOptInInactiveOrUnmatchedError,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Its action only clears the paused-or-unmatched flag. It passes durationMillis =
                // 5000, as the marketing message does; the other messages use
                // JackpotErrorMessage's default.
                JackpotErrorMessage(
                    errorMessage = stringResource(id = R.string.jackpot_error_opted_in_paused_unmatched),
                    errorIcon = R.drawable.warning,
                    ctaAction = {
                        listViewDispatch.invoke(
                            JackpotListViewAction.SetShouldShowOptInInactiveOrUnmatchedError(false)
                        )
                    },
                    durationMillis = 5000
                )
            }

            AnimatedVisibility(
                visible = shouldShowOptInFailedError,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // The action is built from optInErrorJackpots as matched in this composition, so
                // it is given the ids that raised the flag.
                JackpotErrorMessage(
                    errorMessage = stringResource(id = R.string.jackpot_error_opt_in_failed),
                    errorIcon = R.drawable.warning,
                    ctaAction = RemoveOptInErrorAndHide(multiJackpotDispatch, optInErrorJackpots, listViewDispatch),
                )
            }

            AnimatedVisibility(
                visible = shouldShowOptOutFailedError,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                JackpotErrorMessage(
                    errorMessage = stringResource(id = R.string.jackpot_error_opt_out_failed),
                    errorIcon = R.drawable.warning,
                    ctaAction = RemoveOptOutErrorAndHide(multiJackpotDispatch, optOutErrorJackpots, listViewDispatch)
                )
            }

            AnimatedVisibility(
                visible = shouldShowMaxLimitExceededError,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // When rulesJackpotId is null, OpenJackpotRules receives an empty string. The
                // dismiss action receives the max-limit ids matched above.
                JackpotErrorMessage(
                    errorMessage = stringResource(id = R.string.jackpot_error_max_limit_reached),
                    errorIcon = R.drawable.warning,
                    clickableText = stringResource(id = R.string.multi_jackpot_error_see_rules),
                    clickableTextAction = { listViewDispatch.invoke(JackpotListViewAction.OpenJackpotRules(rulesJackpotId ?: "")) },
                    ctaAction = RemoveMaxLimitErrorAndHide(multiJackpotDispatch, maxLimitErrorJackpots, listViewDispatch),
                )
            }

            AnimatedVisibility(
                visible = showMinimumPlayerContributionNotMetError,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                JackpotErrorMessage(
                    errorMessage = stringResource(id = R.string.jackpot_error_minimum_wager_not_met),
                    errorIcon = R.drawable.warningcircle,
                    ctaAction = RemoveContributionErrorAndHide(multiJackpotDispatch, contributionJackpots, listViewDispatch)
                )
            }

            AnimatedVisibility(
                visible = showProviderJackpotOptOutError,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // This file never sets the provider opt-out flag; it is only read from the store.
                // The action reuses optOutErrorJackpots.
                JackpotErrorMessage(
                    errorMessage = stringResource(id = R.string.jackpot_error_provider_jackpot_opt_out),
                    errorIcon = R.drawable.warningcircle,
                    ctaAction = RemoveOptOutProviderErrorAndHide(multiJackpotDispatch, optOutErrorJackpots, listViewDispatch)
                )
            }

            AnimatedVisibility(
                visible = showMarketingJackpotOptOutError,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // The marketing opt-out flag is also only read here, and its action is built from
                // optInErrorJackpots, not from the opt-out list.
                JackpotErrorMessage(
                    errorMessage = stringResource(id = R.string.jackpot_error_marketing_jackpot_opt_out),
                    errorIcon = R.drawable.warningcircle,
                    ctaAction = RemoveOptInErrorAndHideMarketing(multiJackpotDispatch, optInErrorJackpots, listViewDispatch),
                    durationMillis = 5000
                )
            }

            // Visible only when the banner flag is on and the opt status is known.
            AnimatedVisibility(
                visible = showJackpotOptBanner && jackpotOptMessageOptStatus != null,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // While the toast fades out after the status becomes null, its content is still
                // composed. The false fallback covers that case.
                JackpotOptToast(
                    showJackpotOptBanner = showJackpotOptBanner,
                    isOptIn = jackpotOptMessageOptStatus ?: false,
                    onDismissRequest = { listViewDispatch.invoke(JackpotListViewAction.DismissJackpotOptBanner) }
                )
            }
        }
    }
}

/**
 * Preview that renders every message. The multi-jackpot state gives ids 1 to 4 one error code
 * each: opt-in, opt-out, max-limit and wager threshold.
 */
@Composable
fun JackpotListViewErrorCardPreview(store: Store<JackpotListViewState>? = null) {
    val multiJackpotState = getLaunchButtonMultiJackpotPreviewState(
        JackpotV2OptStatus.OptedIn,
        mapOf(
            "1" to JackpotError.OptInError.toString(),
            "2" to JackpotError.OptOutError.toString(),
            "3" to JackpotError.MaxExceededError.toString(),
            "4" to "WagerAmountUnderThreshold"
        )
    )
    // A passed-in store replaces the default one. The default reducer returns the state unchanged,
    // so actions dispatched by the effects and buttons leave all flags true.
    val jackpotListViewStore = store ?: createStore(
        { state: JackpotListViewState, _ -> state },
        JackpotListViewState(
            shouldShowOptInError = true,
            shouldShowOptOutError = true,
            shouldShowMaxLimitExceededError = true,
            showMinimumPlayerContributionNotMet = true,
            showProviderJackpotOptOutError = true,
            showMarketingJackpotOptOutError = true,
            showJackpotOptBanner = true
        )
    )
    // Uses the same pass-through reducer, so the error map stays as built above.
    val multiJackpotStore = createStore(
        { state: MultiJackpotState, _ -> state },
        multiJackpotState
    )
    // LocalInspectionMode is set to true for everything below, so composables that check it see
    // inspection mode.
    CompositionLocalProvider(LocalInspectionMode provides true) {
        Column {
            // JackpotBannerCardView installs its own provider for this key inside, so the banner
            // reads jackpotListViewStore, not the store created here.
            StoreProvider(
                localJackpotListViewStore,
                createStore(
                    { state: JackpotListViewState, _ -> state },
                    JackpotListViewState(
                        shouldShowOptInError = true,
                        shouldShowOptOutError = true,
                        shouldShowMaxLimitExceededError = true,
                        showMinimumPlayerContributionNotMet = true,
                        showProviderJackpotOptOutError = true,
                        showMarketingJackpotOptOutError = true,
                        showJackpotOptBanner = true
                    )
                )
            ) {
                // Uses the first game id, or an empty string if there is none. In the JackpotHub
                // context every game's jackpot ids are linked, so all four preview errors match.
                JackpotBannerCardView(
                    gameGuid = multiJackpotState.gameIdToJackpotIdMap.keys.firstOrNull().orEmpty(),
                    jackpotContext = JackpotContext.JackpotHub,
                    jackpotListViewStateStore = jackpotListViewStore,
                    multiJackpotStateStore = multiJackpotStore
                )
            }
        }
    }
}
