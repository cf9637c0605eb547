/*
 * Builds a full-height jackpot hub sheet by stacking, back to front, a gradient background image,
 * a banner card, a header image and a scrolling list, with a close button on top.
 * JackpotHubDestination takes both stores from a Hilt view model and hands them to
 * JackpotHubPrivate, while the preview helper builds stores whose reducers ignore every action.
 * Inside the list, a leading spacer pushes a sticky title bar down. The header image and the title
 * bar's fade both follow that bar's measured offset. Jackpot rows report scroll offsets through a
 * callback, and one delayed animated scroll then moves to the requested jackpot.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import android.content.res.Configuration
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Transparent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.reducers.updateTopJackpots
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.reducers.updateTopJackpots
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.model.JackpotContext
import com.jalvolia.xit.gaming.casino.ui.common.CloseButton
import com.jalvolia.xit.gaming.casino.util.getMultiJackpotPreviewState
import com.jalvolia.xit.gaming.casino.util.scrollBottomGradient
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewModel
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState
import com.jalvolia.xit.gaming.core.isTablet
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.theme.GamingTheme
import kotlinx.coroutines.delay

@Composable
internal fun JackpotHubHeader(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(id = R.drawable.jackpot_hub_header),
        contentDescription = "JalvoLiaJackpotsHeader",
        contentScale = ContentScale.FillWidth,
        // The header is drawn in its own layer and masked with a gradient so it fades out towards the bottom
        modifier = modifier
            .fillMaxWidth()
            .alpha(0.99f)
            .drawWithContent {
                // Content is drawn first so the DstIn rectangle keeps the image's pixels, scaled
                // by the gradient's alpha: fully opaque down to 20% of the height, then fading to
                // transparent at the bottom edge.
                drawContent()
                drawRect(
                    brush = Brush.verticalGradient(0.2f to Color.Black, 1f to Transparent),
                    blendMode = BlendMode.DstIn
                )
            }
    )
}

/**
 * A null gameGuid becomes an empty string, and both stores come from the same view model instance.
 */
@Composable
fun JackpotHubDestination(
    gameGuid: String?,
    scrolltoJackpotId: String? = "",
    onClose: () -> Unit = {},
) {
    val viewModel: JackpotListViewModel = hiltViewModel()

    JackpotHubPrivate(
        gameGuid ?: "",
        viewModel.store,
        viewModel.multiJackpotStore,
        scrolltoJackpotId,
        onClose
    )
}

/**
 * Children of the Box are layered in call order, so the background image is at the back and the
 * close button is in front.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun JackpotHubPrivate(
    gameGuid: String,
    jackpotListViewStateStore: Store<JackpotListViewState>,
    multiJackpotStateStore: Store<MultiJackpotState>,
    scrolltoJackpotId: String? = "",
    onClose: () -> Unit = {}
) {
    // The black fill and the clip share the same 16dp top-corner shape, so the sheet and any
    // overflowing children end at the rounded corners.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .padding(bottom = 10.dp)
    ) {
        val lazyListState = rememberLazyListState()

        val modifier = Modifier.fillMaxSize()

        // These keep the last positive offsets reported by the jackpot list, and their sum becomes
        // the pixel offset of the automatic scroll.
        val globalSectionOffset = remember { mutableStateOf(0.0) }
        val globalCellOffset = remember { mutableStateOf(0.0) }

        // The first flag is cleared when the list reports a section offset that has moved back.
        // The second is set once the animated scroll has run.
        val shouldAutoScrollToJackpot = remember { mutableStateOf(true) }
        val hasAutoScrollFinished = remember { mutableStateOf(false) }

        // Offsets are only tracked while the automatic scroll to a jackpot is still pending
        val updateOffsets: (Double, Double) -> Unit =
            if (multiJackpotStateStore.state.isAutoScrollEnabled && !hasAutoScrollFinished.value && shouldAutoScrollToJackpot.value) {
                { sectionOffset: Double, cellOffset: Double ->
                    if (sectionOffset > 0.0) {
                        globalSectionOffset.value = sectionOffset
                    }
                    if (cellOffset > 0.0) {
                        globalCellOffset.value = cellOffset
                    }
                    // This can only hold for a non-positive value, because a positive one was just
                    // stored. For example, with 300.0 stored, a report of 0.0 clears the flag.
                    if (sectionOffset < globalSectionOffset.value) {
                        shouldAutoScrollToJackpot.value = false
                    }
                }
            } else {
                { _: Double, _: Double -> }
            }

        // Keyed on the flag, so the effect runs on first composition and again when the flag
        // changes. Each restart cancels any earlier run that is still waiting or animating.
        LaunchedEffect(shouldAutoScrollToJackpot.value) {
            if (hasAutoScrollFinished.value) {
                return@LaunchedEffect
            }
            delay(1000L)
            // This targets item 0, the spacer, with a pixel offset that truncates each part. For
            // example, 350.7 and 120.2 give 350 + 120 = 470 px.
            lazyListState.animateScrollToItem(
                0,
                globalSectionOffset.value.toInt() + globalCellOffset.value.toInt()
            )
            // After this, later restarts return at once and updateOffsets becomes the no-op
            // variant.
            hasAutoScrollFinished.value = true
        }

        JackpotHubBackgroundGradient()

        val isTablet = isTablet()
        val orientation = LocalConfiguration.current.orientation
        // This value sets the spacer's height and how far the header image is shifted up. For
        // example, a phone 411dp wide gives 411 - 220 = 191dp.
        val listViewOffset = if (isTablet && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LocalConfiguration.current.screenHeightDp.dp - 460.dp
        } else if (isTablet && orientation == Configuration.ORIENTATION_PORTRAIT) {
            LocalConfiguration.current.screenWidthDp.dp - 510.dp
        } else {
            LocalConfiguration.current.screenWidthDp.dp - 220.dp
        }

        val density = LocalDensity.current

        // derivedStateOf reads the list layout, so readers update only when the computed value
        // changes. It gives 0dp when the sticky header is not among the visible items.
        val stickyHeaderOffset by remember {
            derivedStateOf {
                val headerItem =
                    lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == "stickyHeader" }
                with(density) { (headerItem?.offset ?: 0).toDp() }
            }
        }

        // The banner card fills the Box behind the list, inset 16dp on each side.
        JackpotBannerCardView(
            Modifier
                .matchParentSize()
                .padding(start = 16.dp, end = 16.dp),
            gameGuid,
            JackpotContext.JackpotHub,
            jackpotListViewStateStore,
            multiJackpotStateStore,
        )

        // At rest, the sticky header sits right below the spacer, so its offset equals
        // listViewOffset and the image's y offset is 0. Scrolling the list up moves the image up
        // with it.
        JackpotHubHeader(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = stickyHeaderOffset - listViewOffset),
        )

        LazyColumn(
            modifier = modifier.scrollBottomGradient(lazyListState),
            state = lazyListState,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            item {
                Spacer(
                    modifier = Modifier
                        .height(listViewOffset)
                )
            }

            // The bar is opaque when pinned at offset 0, half transparent at 10dp and fully
            // transparent from 20dp down. Its shadow appears only when the offset is exactly 0.
            stickyHeader(key = "stickyHeader") {
                val alpha = if (stickyHeaderOffset.value < 20f) {
                    1f - (stickyHeaderOffset.value / 20f)
                } else {
                    0f
                }

                JackpotListViewTitleBar(
                    gameGuid = gameGuid,
                    jackpotContext = JackpotContext.JackpotHub,
                    jackpotListViewStateStore = jackpotListViewStateStore,
                    multiJackpotStateStore = multiJackpotStateStore,
                    backgroundAlpha = alpha,
                    shouldShowShadow = stickyHeaderOffset.value == 0f,
                )
            }

            // The whole jackpot list is a single lazy item. A null scroll target is passed on as
            // an empty string.
            item {
                JackpotListView(
                    gameGuid = gameGuid,
                    jackpotListViewStateStore = jackpotListViewStateStore,
                    multiJackpotStateStore = multiJackpotStateStore,
                    jackpotContext = JackpotContext.JackpotHub,
                    scrollToJackpotId = scrolltoJackpotId ?: "",
                    updateOffsets = updateOffsets,
                )
            }
        }

        // Declared last, so it is drawn over the scrolling list.
        CloseButton(
            Modifier
                .align(Alignment.TopEnd)
                .padding(24.dp),
            24.dp,
            onClick = onClose
        )
    }
}

@Composable
fun JackpotHubBackgroundGradient() {
    Image(
        painter = painterResource(id = R.drawable.jackpot_hub_gradient_background),
        contentDescription = "JalvoLiaJackpotsBackground",
        contentScale = ContentScale.Crop,
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * The preview state is built by getMultiJackpotPreviewState from the counts and flags, then passed
 * through updateTopJackpots with a fixed version string.
 */
@Composable
internal fun GetJackpotHubPreview(
    shouldShowJackpotFirstTimeModal: Boolean = false,
    pcjpOptedInCount: Int = 0,
    pcjpOptedOutCount: Int = 0,
    marketingJackpotCount: Int = 0,
    unavailableJackpotCount: Int = 0,
    hasOtherUserWonAJackpot: Boolean = false,
    hasProviderJackpot: Boolean = false,
    hasErrorJackpot: Boolean = false,
    hasRemovedJackpot: Boolean = false,
) {
    GamingTheme(true) {

        val storeState = updateTopJackpots(getMultiJackpotPreviewState(
            pcjpOptedInCount,
            pcjpOptedOutCount,
            marketingJackpotCount,
            unavailableJackpotCount,
            hasOtherUserWonAJackpot,
            hasProviderJackpot,
            hasErrorJackpot,
            hasRemovedJackpot
        ), "appVersion")

        // The reducer returns the state it was given, so any dispatched action leaves the preview
        // unchanged.
        val multiState = createStore({ state: MultiJackpotState, _: Action -> state }, storeState)
        val jackpotViewState = JackpotListViewState(
            shouldShowJackpotFirstTimeModal = shouldShowJackpotFirstTimeModal
        )

        val viewstate = createStore({ state: JackpotListViewState, _: Action -> state }, jackpotViewState)

        // This exposes multiState through LocalMultiJackpotStore to descendants that read the
        // composition local, not only through parameters.
        StoreProvider(LocalMultiJackpotStore, multiState) {

            JackpotHubPrivate(
                gameGuid = "",
                jackpotListViewStateStore = viewstate,
                multiJackpotStateStore = multiState
            )
        }
    }
}

/**
 * LocalInspectionMode is forced to true so that composables checking it take their preview path.
 */
@Preview
@Composable
private fun JackpotHubMultiJackpotPreview() {
    CompositionLocalProvider(LocalInspectionMode provides true) {
        GetJackpotHubPreview()
    }
}
