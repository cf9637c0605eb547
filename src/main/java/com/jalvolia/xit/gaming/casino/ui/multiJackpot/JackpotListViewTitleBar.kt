/*
 * Draws the header bar of a jackpot list with Compose, reading jackpot data from a multi-jackpot
 * store and sending UI actions to a list-view store. The main composable provides both stores as
 * composition locals. It selects the jackpot map, the linked jackpot ids and a provider jackpot,
 * and draws nothing when these give no provider jackpot and no active linked jackpot. Otherwise it
 * lays out a summary icon, a title with an info button, a one-line subtitle and an optional close
 * button over a black or gradient background. When it leaves composition, it dispatches an action
 * that clears the multi-jackpot temporary data.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.ProviderJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.model.JackpotContext
import com.jalvolia.xit.gaming.casino.ui.common.InfoButton
import com.jalvolia.xit.gaming.casino.util.dropShadow
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewAction
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotListViewStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import com.jalvolia.xit.gaming.core.theme.JACKPOT_BAR_COLOR_0
import com.jalvolia.xit.gaming.core.theme.JACKPOT_BAR_COLOR_100
import com.jalvolia.xit.gaming.core.theme.JACKPOT_BAR_COLOR_30
import com.jalvolia.xit.gaming.core.theme.JACKPOT_BAR_COLOR_70
import com.jalvolia.xit.gaming.core.theme.Grey500
import com.jalvolia.xit.gaming.core.theme.Inter
import com.jalvolia.xit.gaming.core.theme.Yellow400

/**
 * Turning off font padding lets the 20sp line height alone set the title's vertical size.
 */
private val jackpotListTitleStyle = TextStyle(
    color = Color(0xFFFFFFFF),
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = Inter,
    lineHeight = 20.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

/**
 * The subtitle uses the same settings as the title, but in yellow and at a smaller size.
 */
private val jackpotListSubTitleStyle = TextStyle(
    color = Yellow400,
    fontSize = 12.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = Inter,
    lineHeight = 14.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

/**
 * backgroundAlpha only affects the gradient, so it is ignored in the GameInfoModal context. A null
 * onClose hides the close button.
 */
@Composable
fun JackpotListViewTitleBar(
    modifier: Modifier = Modifier,
    gameGuid: String,
    onClose: (() -> Unit)? = null,
    jackpotContext: JackpotContext? = null,
    jackpotListViewStateStore: Store<JackpotListViewState>,
    multiJackpotStateStore: Store<MultiJackpotState>,
    backgroundAlpha: Float = 1f,
    shouldShowShadow: Boolean = false
) {
    // Nesting both providers lets rememberDispatch and rememberSelectedState, given only the
    // locals, resolve to the stores passed in. The outer coroutine scope is shared by the three
    // selectors below.
    StoreProvider(LocalJackpotListViewStore, jackpotListViewStateStore) {
        val coroutineScope = rememberCoroutineScope()
        StoreProvider(LocalMultiJackpotStore, multiJackpotStateStore) {
            val multiJackpotDispatch = rememberDispatch(LocalMultiJackpotStore)
            // The effect is registered before the early return below, so the clear action is
            // dispatched on leaving composition even when the bar drew nothing.
            DisposableEffect(Unit){
                onDispose { multiJackpotDispatch(MultiJackpotDataActions.ClearAllJackpotTempData) }
            }
            val jackpotMap: Map<String, JackpotModelV2> by rememberSelectedState(LocalMultiJackpotStore, { it.jackpotMap }, coroutineScope)
            // The selector is remembered per jackpotContext and gameGuid, so a new lambda is made
            // only when they change. In the hub it unions every game's ids; otherwise it takes
            // only this game's ids, or none if the game has no entry. For example, {"123" to
            // [a,b], "456" to [b,c]} gives {a,b,c} in the hub and {a,b} for game "123".
            val linkedJackpotIds: HashSet<String> by rememberSelectedState(LocalMultiJackpotStore, remember(jackpotContext, gameGuid) { { it: MultiJackpotState ->
                if (jackpotContext == JackpotContext.JackpotHub) {
                    HashSet(it.gameIdToJackpotIdMap.values.flatten())
                } else {
                    HashSet(it.gameIdToJackpotIdMap[gameGuid] ?: emptySet())
                }
            } }, coroutineScope)
            // In the hub this is always null. Otherwise the game's provider group set is itself
            // the key into providerJackpotMap, and a game with no groups looks up the empty set.
            val providerJackpot: ProviderJackpotModelV2? by rememberSelectedState(LocalMultiJackpotStore, remember(jackpotContext, gameGuid) { { it: MultiJackpotState ->
                if (jackpotContext == JackpotContext.JackpotHub) {
                    null
                } else {
                    val providerJackpotGroups = it.providerJPGroups[gameGuid] ?: emptySet()
                    it.providerJackpotMap[providerJackpotGroups]
                }
            } }, coroutineScope)
            // Returns without drawing when there is no provider jackpot and either no linked ids
            // exist or none maps to an active jackpot. An id missing from jackpotMap counts as
            // inactive, so {a,b} with a inactive and b absent still returns. In the hub the
            // provider jackpot is null, so the linked ids alone decide.
            if (providerJackpot == null && (linkedJackpotIds.isEmpty() || linkedJackpotIds.all { !(jackpotMap[it]?.isActive ?: false) })) return@StoreProvider

            val dispatch = rememberDispatch(LocalJackpotListViewStore)
            Box {
                // The caller's modifier comes first, and the background is applied before the
                // padding, so the color or gradient also fills the padded edges.
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .then(
                            if (jackpotContext == JackpotContext.GameInfoModal) {
                                Modifier.background(Color.Black)
                            } else {
                                Modifier.background(getJackpotTitleBarBrush(backgroundAlpha))
                            }
                        )
                        .then(
                            if (shouldShowShadow) {
                                // A shape with zero corner radius keeps the shadow rectangular; it
                                // is blurred by 8dp and shifted 10dp along x.
                                Modifier.dropShadow(
                                    shape = RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp),
                                    blur = 8.dp,
                                    offsetX = 10.dp
                                )
                            } else {
                                Modifier
                            }
                        )
                        .padding(start = 8.dp, end = 8.dp)
                        .zIndex(5f)
                        .testTag("JackpotListViewTitleBar"),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(start = 8.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
                    ) {
                        // The flag is selected with its own scope. When JackpotSummaryIcon reports
                        // that the animation has finished, dispatching false turns the flag off in
                        // the store.
                        val shouldShowOptAnimation by rememberSelectedState(LocalJackpotListViewStore, { it.shouldShowSummaryIconOptAnimation }, rememberCoroutineScope())
                        JackpotSummaryIcon(
                            gameId = gameGuid,
                            shouldShowOptAnimation = shouldShowOptAnimation,
                            onAnimationComplete = {
                                dispatch(
                                    JackpotListViewAction.ShowSummaryIconOptAnimation(false)
                                )
                            }
                        )
                    }
                    // The weight gives this column all the width the icon and the close button
                    // leave free, which pushes the close button to the end of the row.
                    Column(
                        modifier = Modifier
                            .padding(top = 8.dp, bottom = 8.dp)
                            .weight(1f, fill = true),
                        verticalArrangement = Arrangement.Center
                    ) {
                        Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                            Text(
                                text = stringResource(R.string.jackpot_list_title),
                                style = jackpotListTitleStyle
                            )
                            // A click dispatches two actions in order: it opens the first-time
                            // experience, then tracks the tap with a flag that is true only in the
                            // InGame context.
                            InfoButton(
                                modifier = Modifier
                                    .semantics { contentDescription = "Jackpot Info" }
                                    .padding(start = 4.dp, end = 4.dp)
                                    .align(Alignment.CenterVertically),
                                contentColor = Grey500,
                                onClick = {
                                    dispatch(JackpotListViewAction.OpenFirstTimeExperience)
                                    dispatch(
                                        JackpotListViewAction.TrackJackpotListViewInfoIcon(
                                            jackpotContext == JackpotContext.InGame
                                        )
                                    )
                                }
                            )
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(1f),
                            horizontalArrangement = Arrangement.spacedBy(2.dp)
                        ) {
                            // With fill = false the subtitle takes only the width it needs, up to
                            // what remains, and is cut with an ellipsis on one line.
                            Text(
                                text = stringResource(R.string.select_jackpot),
                                modifier = Modifier.weight(1f, fill = false),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = jackpotListSubTitleStyle
                            )
                        }
                    }
                    // The button appears only when a close callback is given. Its icon has no
                    // content description.
                    onClose?.let {
                        IconButton(
                            onClick = it,
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .size(24.dp)
                                .align(Alignment.CenterVertically)
                        ) {
                            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Both stores use reducers that return the state unchanged, so the actions dispatched in the
 * preview have no effect. It shows the GameInfoModal bar without a close button above the hub bar
 * with one, and both are drawn for game "123".
 */
@Composable
fun JackpotListViewTitleBarPreview(onClose: (() -> Unit)? = {}, jackpotListViewStateStore: Store<JackpotListViewState> = createStore(
    { state: JackpotListViewState, _: Action -> state }, JackpotListViewState(isLoading = false)
)) {
    val multiJackpotStateStore = createStore({ state: MultiJackpotState, _: Action -> state },
       getMultiJackPotStateTestData("123", "456"))
    // Inspection mode is turned on for everything inside, so child composables can detect that
    // they are drawn as a preview.
    CompositionLocalProvider(LocalInspectionMode provides true) {
        Column {
            JackpotListViewTitleBar(
                gameGuid = "123",
                jackpotContext = JackpotContext.GameInfoModal,
                jackpotListViewStateStore = jackpotListViewStateStore,
                multiJackpotStateStore = multiJackpotStateStore
            )

            Spacer(Modifier.height(8.dp))

            JackpotListViewTitleBar(
                gameGuid = "123",
                onClose = onClose,
                jackpotContext = JackpotContext.JackpotHub,
                jackpotListViewStateStore = jackpotListViewStateStore,
                multiJackpotStateStore = multiJackpotStateStore
            )
        }
    }
}

/**
 * Builds a four-stop gradient at 0, 0.32, 0.70 and 1. With no start or end given, linearGradient
 * runs from the top-left to the bottom-right of the drawn area. copy replaces each color's alpha
 * rather than scaling it, so with alpha 0.5 every stop is drawn at 0.5.
 */
private fun getJackpotTitleBarBrush(alpha: Float): Brush = Brush.linearGradient(
    0f to JACKPOT_BAR_COLOR_0.copy(alpha = alpha),
    0.32f to JACKPOT_BAR_COLOR_30.copy(alpha = alpha),
    0.70f to JACKPOT_BAR_COLOR_70.copy(alpha = alpha),
    1f to JACKPOT_BAR_COLOR_100.copy(alpha = alpha)
)
