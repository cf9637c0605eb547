/*
 * Renders a game's information modal in Jetpack Compose, reading all of its data through
 * Redux-style stores that are supplied as composition locals. GameInfoModal selects the game guid,
 * the multi-jackpot flag and the jackpot from the modal store. It then looks the game up by guid
 * in the game data store and layers a square image, a scrolling list of details and a measured
 * footer inside one Box. GameInfoModalDestination hosts that content inline and
 * GameInfoModalWithModalBottomSheet hosts it in a bottom sheet; both dispatch
 * TrackGameInfoModalClosed when the modal goes away. JackpotDetailsSection builds the jackpot text
 * with a tappable terms span, and the preview functions wrap the modal in stores holding fixed
 * sample state.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.init.OperatorType
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.core.model.Pot
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.model.JackpotContext
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import com.jalvolia.xit.gaming.casino.ui.common.CloseButton
import com.jalvolia.xit.gaming.casino.ui.lobby.LocalCasinoLobbyStore
import com.jalvolia.xit.gaming.casino.ui.multiJackpot.JackpotBannerCardView
import com.jalvolia.xit.gaming.casino.util.scrollBottomGradient
import com.jalvolia.xit.gaming.casino.viewmodel.common.GameDetails
import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalActions
import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewModel
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState
import com.jalvolia.xit.gaming.core.isTablet
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.createStoreKey
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import com.jalvolia.xit.gaming.core.theme.GamingTheme
import com.jalvolia.xit.gaming.core.theme.Grey400
import com.jalvolia.xit.gaming.core.theme.Grey900
import com.jalvolia.xit.gaming.core.theme.text_size_16
import com.jalvolia.xit.gaming.core.ui.common.RemoteImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * Composition local through which the composables here select state from the modal store and
 * dispatch to it; an ancestor StoreProvider supplies the value, as GetGameInfoModalPreview does.
 */
val LocalGameInfoModalStore: ProvidableCompositionLocal<Store<GameInfoModalState>> =
    createStoreKey<GameInfoModalState>()

/**
 * Text styles used by GameDetailsSection: the large white title here, then the grey type and
 * min/max bet lines below, each loading its font from the core module's resources.
 */
private val titleStyle =
    TextStyle(
        color = Color.White,
        fontSize = 32.sp,
        fontFamily = FontFamily(Font(com.jalvolia.xit.gaming.core.R.font.inter_extrabold)),
    )

private val typeStyle =
    TextStyle(
        color = Grey400,
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(com.jalvolia.xit.gaming.core.R.font.inter_semibold)),
    )

private val minMaxBetStyle =
    TextStyle(
        color = Grey400,
        fontSize = 12.sp,
        fontFamily = FontFamily(Font(com.jalvolia.xit.gaming.core.R.font.inter_regular)),
    )

/**
 * Span styles applied by JackpotDetailsSection to character ranges of one string: this one covers
 * the details text, and the next one, bold and underlined, covers the appended rules or terms
 * text.
 */
private val JackpotDetailsStyle =
    SpanStyle(
        color = Grey400,
        fontSize = 10.sp,
        fontFamily = FontFamily(Font(com.jalvolia.xit.gaming.core.R.font.inter_regular)),
    )

private val JackpotTermsStyle =
    SpanStyle(
        color = Grey400,
        fontSize = 10.sp,
        fontFamily = FontFamily(Font(com.jalvolia.xit.gaming.core.R.font.inter_bold)),
        textDecoration = TextDecoration.Underline,
    )

/**
 * Tag of the string annotation placed over the rules or terms span; the click handler looks up
 * only this tag at the tapped offset, so a tap anywhere else finds nothing.
 */
private const val JACKPOT_TERMS_TAG = "Jackpot Terms Text"
/**
 * Used in three ways by GameInfoModal: as the horizontal padding passed to the details and footer,
 * as the height of the spacer under the image offset, and as the padding around the close button.
 */
internal val innerPadding = 24.dp

/**
 * Shows a game's title, type and min/max bet line on a black background, finding the game by guid
 * in the game data store through four separate selections. When the guid has no entry in the map,
 * every value falls back to an empty string and all three Text lines still render.
 */
@Composable
fun GameDetailsSection(
    gameGuid: String,
    coroutineScope: CoroutineScope,
    padding: PaddingValues = PaddingValues(0.dp),
) {
    Column(
        modifier = Modifier.fillMaxWidth().background(Color.Black).padding(padding),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // An empty-string fallback keeps the Text non-null for an unknown guid; type, minBet and
        // maxBet below use the same fallback.
        val title by
            rememberSelectedState(
                LocalGameDataStore,
                { it.gameGuidToGameMap[gameGuid]?.name ?: "" },
                coroutineScope,
            )

        val type by
            rememberSelectedState(
                LocalGameDataStore,
                { it.gameGuidToGameMap[gameGuid]?.type ?: "" },
                coroutineScope,
            )

        val minBet by
            rememberSelectedState(
                LocalGameDataStore,
                { it.gameGuidToGameMap[gameGuid]?.minBet ?: "" },
                coroutineScope,
            )

        val maxBet by
            rememberSelectedState(
                LocalGameDataStore,
                { it.gameGuidToGameMap[gameGuid]?.maxBet ?: "" },
                coroutineScope,
            )

        Text(text = title, style = titleStyle)
        Text(text = type, style = typeStyle)
        // Joins the min_bet string, minBet, a bar, the max_bet string and maxBet. With no matching
        // game both values are empty, which leaves only the two labels and the bar.
        Text(
            text = "${stringResource(R.string.min_bet)} $minBet | ${stringResource(R.string.max_bet)} $maxBet",
            style = minMaxBetStyle,
        )
    }
}

/**
 * Lays out the modal inside one rounded black Box, drawn bottom to top: an optional full-size
 * jackpot banner, the square image pinned to the top, a LazyColumn whose leading spacer lets the
 * image show above the details, a footer button stack chosen by the multi-jackpot flag, and a
 * close button. The caller passes in the two jackpot stores because the banner reads them
 * directly. onDismissAdditionalAction goes to the footer and onClose goes to the close button.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GameInfoModal(
    isComposedLayout: Boolean = false,
    onDismissAdditionalAction: () -> Unit,
    jackpotListViewStateStore: Store<JackpotListViewState>,
    multiJackpotStateStore: Store<MultiJackpotState>,
    onClose: () -> Unit = {},
) {
    // Scope tied to this composition, handed to each rememberSelectedState call here and to
    // GameDetailsSection.
    val coroutineScope = rememberCoroutineScope()
    val gameInfoDispatch = rememberDispatch(LocalGameInfoModalStore)
    val gameGuid by
        rememberSelectedState(
            LocalGameInfoModalStore,
            GameInfoModalGameGuidSelector,
            coroutineScope,
        )

    // Drives three branches below: the background banner, the sticky-header banner versus the
    // plain details item, and which footer stack is shown.
    val isMultiJackpotEnabled by
        rememberSelectedState(
            LocalGameInfoModalStore,
            GameInfoModalMultiJackpotSelector,
            coroutineScope,
        )

    val jalvoLiaJackpot by
        rememberSelectedState(
            LocalGameInfoModalStore,
            { it.jalvoLiaJackpot },
            coroutineScope,
        )

    // A guid with no entry leaves game null, which in turn leaves animatedSquare null and skips
    // the image.
    val game by
        rememberSelectedState(
            LocalGameDataStore,
            { it.gameGuidToGameMap[gameGuid] },
            coroutineScope,
        )

    val isAnimatedTileEnabled by
        rememberSelectedState(
            LocalGameDataStore,
            GameInfoModalAnimatedTilesSelector,
            coroutineScope,
        )

    // Animated tile falls back to the square image when it is missing
    val animatedSquare =
        game?.images?.let { images ->
            if (isAnimatedTileEnabled) images.animatedSquare ?: images.square else images.square
        }

    // Keyed on the flag, so the action is dispatched on first composition and again only when
    // isComposedLayout changes; the Destination passes true and the bottom sheet passes false.
    LaunchedEffect(isComposedLayout) {
        gameInfoDispatch(GameInfoModalActions.SetIsComposedLayout(isComposedLayout))
    }

    // Height of the first spacer, derived from screen width. A phone 400 dp wide gives 400 - 135 =
    // 265 dp, and a tablet 800 dp wide gives 800 - 350 = 450 dp. The image is as tall as the Box
    // is wide, so with the innerPadding spacer the details on such a phone begin at 289 dp,
    // overlapping the lower 111 dp of a 400 dp image.
    val topPadding =
        if (isTablet()) {
            (LocalConfiguration.current.screenWidthDp - 350).dp
        } else {
            (LocalConfiguration.current.screenWidthDp - 135).dp
        }
    val padding = PaddingValues(horizontal = innerPadding)

    // Starts at 0 dp, so on the first frame the list reaches the bottom of the Box; the footer's
    // onSizeChanged then sets the real height and the list's bottom padding grows to match.
    var footerHeight by remember { mutableStateOf(0.dp) }

    // On tablets the content takes 95% of the available height, and all of it elsewhere. Clipping
    // after the background keeps the image and the list inside the rounded top corners.
    Box(
        modifier =
            Modifier
                .fillMaxHeight(if (isTablet()) .95f else 1f)
                .background(Color.Black, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
    ) {
        // Drawn first, so the image and the list lie above it; the sticky header below adds a
        // second banner only while it is pinned.
        if (isMultiJackpotEnabled) {
            JackpotBannerCardView(
                modifier = Modifier.matchParentSize().padding(start = 16.dp, end = 16.dp),
                gameGuid = gameGuid,
                jackpotContext = JackpotContext.GameInfoModal,
                jackpotListViewStateStore = jackpotListViewStateStore,
                multiJackpotStateStore = multiJackpotStateStore,
            )
        }

        animatedSquare?.let {
            RemoteImage(
                it,
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .align(Alignment.TopStart),
                placeholder = ColorPainter(Grey900),
                onError = {},
            )
        }

        // Shared by the LazyColumn, the bottom gradient modifier, the sticky-header check and the
        // initial scroll below.
        val listState = rememberLazyListState()
        val density = LocalDensity.current
        // True when the item keyed stickyHeader sits at offset 0, and also when it is not among
        // the visible items, because a missing item defaults to 0. derivedStateOf recomputes this
        // from layoutInfo and triggers recomposition only when the Boolean result changes.
        val isStickyHeaderAtTop by remember {
            derivedStateOf {
                (listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == "stickyHeader" }?.offset ?: 0) == 0
            }
        }

        // Drawn after the image; its spacers carry no background, so the image stays visible until
        // the black details section scrolls up over it.
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxSize()
                    .align(Alignment.TopStart)
                    .padding(bottom = footerHeight)
                    .scrollBottomGradient(listState),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item {
                Spacer(modifier = Modifier.height(topPadding))
            }
            // Extra gap of innerPadding between the image offset and the game details.
            item {
                Spacer(modifier = Modifier.height(innerPadding))
            }

            // Game Details (title, type, min/max bet)
            item {
                GameDetailsSection(gameGuid, coroutineScope, padding)
            }

            // This key must match the string looked up in isStickyHeaderAtTop. The header slot
            // always exists, but its banner appears only when multi-jackpot is on and the header
            // sits at offset 0.
            stickyHeader(key = "stickyHeader") {
                if (isMultiJackpotEnabled && isStickyHeaderAtTop) {
                    JackpotBannerCardView(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        gameGuid = gameGuid,
                        jackpotContext = JackpotContext.GameInfoModal,
                        jackpotListViewStateStore = jackpotListViewStateStore,
                        multiJackpotStateStore = multiJackpotStateStore,
                    )
                }
            }
            // Shown only when multi-jackpot is off; a null jackpot gives empty details, so only
            // the space and the rules text are rendered.
            item {
                if (!isMultiJackpotEnabled) {
                    JackpotDetailsSection(jalvoLiaJackpot?.details ?: "", {})
                }
            }
        }

        // Footer buttons; their measured height keeps the list clear of them
        if (isMultiJackpotEnabled) {
            MultiJackpotButtonStack(
                Modifier
                    .align(Alignment.BottomCenter)
                    .onSizeChanged {
                        // Converts the measured pixel height to dp with the captured density; for
                        // example, 300 px at density 2.5 gives 120 dp. Writing the state
                        // recomposes the list with the new bottom padding. LaunchButtonStack below
                        // reports its height the same way.
                        footerHeight =
                            with(density) {
                                it.height.toDp()
                            }
                    },
                padding,
                onDismissAdditionalAction,
            )
        } else {
            LaunchButtonStack(
                Modifier
                    .align(Alignment.BottomCenter)
                    .onSizeChanged {
                        footerHeight =
                            with(density) {
                                it.height.toDp()
                            }
                    },
                padding,
                onDismissAdditionalAction,
            )
        }

        // Runs once when the Box enters composition and animates to item 0 with a 700 px scroll
        // offset, so the list ends up scrolled 700 px into the top spacer.
        LaunchedEffect(Unit) {
            listState.animateScrollToItem(0, 700)
        }

        // Close Button
        CloseButton(
            modifier = Modifier.align(Alignment.TopEnd).padding(innerPadding),
            size = 24.dp,
            onClick = onClose,
        )
    }
}

/**
 * Hosts the modal inline rather than in a sheet. It composes GameInfoModal, with the
 * composed-layout flag and the jackpot view model's two stores, only once the modal store holds
 * game details that differ from the empty value. The close button and the footer both call the
 * same onDismissAdditionalAction.
 */
@Composable
fun GameInfoModalDestination(onDismissAdditionalAction: () -> Unit = {}) {
    val coroutineScope = rememberCoroutineScope()
    val gameDetails by
        rememberSelectedState(
            LocalGameInfoModalStore,
            { it.gameDetails },
            coroutineScope,
        )
    val gameInfoDispatch = rememberDispatch(LocalGameInfoModalStore)
    // Dispatches the close-tracking action when this destination leaves composition, whether or
    // not the modal itself was ever composed.
    DisposableEffect(Unit) {
        onDispose {
            gameInfoDispatch(GameInfoModalActions.TrackGameInfoModalClosed)
        }
    }
    // Resolved before the guard, so the view model is obtained even while the details are still
    // empty.
    val jackpotListViewModel: JackpotListViewModel = hiltViewModel()
    if (gameDetails != GameDetails.emptyDetails()) {
        GameInfoModal(
            isComposedLayout = true,
            onDismissAdditionalAction = onDismissAdditionalAction,
            jackpotListViewStateStore = jackpotListViewModel.store,
            multiJackpotStateStore = jackpotListViewModel.multiJackpotStore,
            onClose = onDismissAdditionalAction,
        )
    }
}

/**
 * Shows the modal in a Material 3 bottom sheet while the modal store's showing flag is true.
 * Swiping away or tapping outside reaches onDismiss through onDismissRequest, while the close
 * button first animates the sheet hidden and then calls onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GameInfoModalWithModalBottomSheet(onDismissAdditionalAction: () -> Unit = {}) {
    // skipPartiallyExpanded = true opens the sheet straight to full expansion, with no half-height
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val isGameInfoModalShowing by
        rememberSelectedState(
            LocalGameInfoModalStore,
            { it.isGameInfoModalShowing },
            scope,
        )

    val gameInfoDispatch = rememberDispatch(LocalGameInfoModalStore)

    // Remembered per dispatch and callback pair, so the same lambda instance is passed across
    // recompositions; it tracks the close first and then runs the caller's action.
    val onDismiss =
        remember(gameInfoDispatch, onDismissAdditionalAction) {
            {
                gameInfoDispatch(GameInfoModalActions.TrackGameInfoModalClosed)
                onDismissAdditionalAction()
            }
        }

    // Nothing is composed while the flag is false.
    if (isGameInfoModalShowing) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = Modifier.windowInsetsPadding(WindowInsets(0, 0, 0, 0)).padding(top = 16.dp),
            sheetState = sheetState,
            dragHandle = null,
            content = {
                val jackpotListViewModel: JackpotListViewModel = hiltViewModel()
                GameInfoModal(
                    isComposedLayout = false,
                    onDismissAdditionalAction = onDismissAdditionalAction,
                    jackpotListViewStateStore = jackpotListViewModel.store,
                    multiJackpotStateStore = jackpotListViewModel.multiJackpotStore,
                    onClose = {
                        scope.launch { sheetState.hide() }.invokeOnCompletion {
                            // invokeOnCompletion also runs when the hide is cancelled; checking
                            // isVisible means onDismiss runs only if the sheet actually ended up
                            // hidden.
                            if (!sheetState.isVisible) {
                                onDismiss()
                            }
                        }
                    },
                )
            },
        )
    }
}

/**
 * Renders the jackpot details, a space and then the rules or terms text as one ClickableText,
 * styling the two parts differently. onJackpotTermsTapped is called only for taps inside the
 * second part. isPlayerContributed picks jackpot_rules_text when true and terms when false.
 */
@Composable
fun JackpotDetailsSection(
    jackpotDetails: String,
    onJackpotTermsTapped: () -> Unit,
    modifier: Modifier = Modifier,
    isPlayerContributed: Boolean = true,
) {
    Column(modifier = modifier.padding(top = 16.dp, bottom = 16.dp)) {
        val jackpotRulesText = if (isPlayerContributed) stringResource(R.string.jackpot_rules_text) else stringResource(R.string.terms)
        // The spans below are placed by index. With details "Win big" (7 chars) and rules "Rules",
        // the text is "Win big Rules" (13 chars): the details style covers 0 until 7, the space at
        // 7 stays unstyled, and the terms style and annotation cover 8 until 13. Empty details
        // give a zero-length first span, and the terms then start at 1.
        val updatedJackpotDetailsText = """$jackpotDetails $jackpotRulesText"""
        val jackpotDetailsAndTermsStringAnnotatedString =
            buildAnnotatedString {
                append(updatedJackpotDetailsText)
                addStyle(
                    JackpotDetailsStyle,
                    0,
                    jackpotDetails.length,
                )
                addStyle(
                    JackpotTermsStyle,
                    jackpotDetails.length + 1,
                    updatedJackpotDetailsText.length,
                )
                addStringAnnotation(
                    JACKPOT_TERMS_TAG,
                    "",
                    jackpotDetails.length + 1,
                    updatedJackpotDetailsText.length,
                )
            }

        // The lambda receives the character offset of the tap. Querying annotations at that single
        // offset returns the tag only over the terms span, so taps on the details or the space do
        // nothing.
        ClickableText(
            text = jackpotDetailsAndTermsStringAnnotatedString,
            style = TextStyle(lineHeight = text_size_16),
        ) { offset ->
            jackpotDetailsAndTermsStringAnnotatedString
                .getStringAnnotations(
                    tag = JACKPOT_TERMS_TAG,
                    start = offset,
                    end = offset,
                ).firstOrNull()
                ?.let {
                    onJackpotTermsTapped()
                }
        }
    }
}

// PREVIEWS
@Composable
fun GetGameInfoModalPreview(
    isUserLoggedIn: Boolean = false,
    isMultiJackpotEnabled: Boolean = false,
    onClose: () -> Unit = {},
    onDismissAdditionalAction: () -> Unit = {},
    localGameInfoModalReducer: (GameInfoModalState, Action) -> GameInfoModalState = { state, action ->
        state
    },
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
    // Nests three stores: lobby and game data with reducers that return their state unchanged, and
    // the modal store with the caller's reducer. The modal store's initial sample state has its
    // multi-jackpot flag replaced by the parameter. The two jackpot stores handed to GameInfoModal
    // also use reducers that return their state unchanged.
    GamingTheme(true) {
        val initialState = CasinoLobbyState()
        StoreProvider(
            LocalCasinoLobbyStore,
            createStore({ state: CasinoLobbyState, _: Action -> state }, initialState),
        ) {
            StoreProvider(
                LocalGameDataStore,
                createStore({ state: GameDataState, _: Action -> state }, getInfoModalPreviewGameDataState()),
            ) {
                StoreProvider(
                    LocalGameInfoModalStore,
                    createStore(localGameInfoModalReducer, getInfoModalPreviewState(isUserLoggedIn = isUserLoggedIn).copy(isMultiJackpotEnabled = isMultiJackpotEnabled)),
                ) {
                    GameInfoModal(
                        isComposedLayout = true,
                        onDismissAdditionalAction = onDismissAdditionalAction,
                        jackpotListViewStateStore =
                            createStore({ state: JackpotListViewState, _: Action -> state }, JackpotListViewState()),
                        multiJackpotStateStore =
                            createStore({ state: MultiJackpotState, _: Action -> state }, MultiJackpotState()),
                        onClose = onClose,
                    )
                }
            }
        }
    }
}

/**
 * The reducer ignores both of its arguments, so any action handed to it, such as
 * SetIsComposedLayout from GameInfoModal, yields the opted-in sample. That sample has the default
 * logged-out flag and multi-jackpot on, because getInfoModalPreviewState sets that flag itself.
 */
@Preview
@Composable
private fun InfoModal_MultiJackpot_OptedIn_Preview() {
    CompositionLocalProvider(LocalInspectionMode provides true) {
        GetGameInfoModalPreview(
            isUserLoggedIn = true,
            localGameInfoModalReducer = { _, _ ->
                getInfoModalPreviewState(OperatorType.DK, isOptedIn = true)
            },
        )
    }
}

/**
 * The initial state has multi-jackpot off through the copy in GetGameInfoModalPreview; any reduced
 * state comes from getInfoModalPreviewState, which turns the flag on and leaves the logged-in flag
 * false.
 */
@Preview
@Composable
private fun InfoModalPreview() {
    CompositionLocalProvider(LocalInspectionMode provides true) {
        GetGameInfoModalPreview(
            isUserLoggedIn = true,
            localGameInfoModalReducer = { _, _ ->
                getInfoModalPreviewState(OperatorType.DK)
            },
        )
    }
}

/**
 * Sets the flag on in the initial state as well, so the banner, sticky-header and
 * MultiJackpotButtonStack paths render from the first frame.
 */
@Preview
@Composable
private fun InfoModalMultiJackpotPreview() {
    CompositionLocalProvider(LocalInspectionMode provides true) {
        GetGameInfoModalPreview(
            isUserLoggedIn = true,
            isMultiJackpotEnabled = true,
            localGameInfoModalReducer = { _, _ ->
                getInfoModalPreviewState(OperatorType.DK)
            },
        )
    }
}

/**
 * A data map holding one game, keyed by the same guid that getInfoModalPreviewState puts in
 * GameDetails, so the modal's lookups by guid find this game.
 */
fun getInfoModalPreviewGameDataState(): GameDataState =
    GameDataState(
        gameGuidToGameMap =
            ConcurrentHashMap(
                hashMapOf(
                    "123" to
                        Game(
                            "123",
                            "2 Tribes",
                            "Slots Game",
                            0.0,
                            "https://casino.example/static/games/provider/5f5e215f-d79b-4301-8df2-2fa7b9bb4860/SLOTS_2Tribes_Square.jpg",
                            "",
                            null,
                            true,
                            "USD",
                            "\$0.60",
                            "\$2.00",
                        ),
                ),
            ),
    )

/**
 * Sample modal state whose jackpot opt status follows isOptedIn. Its four pots differ in amount
 * and in which must-hit value is set: one by amount, one by time, and two with neither.
 * isMultiJackpotEnabled is fixed to true here, and GetGameInfoModalPreview overrides it with copy
 * for the initial state.
 */
fun getInfoModalPreviewState(
    operatorType: OperatorType = OperatorType.DK,
    isOptOutButtonLoading: Boolean = false,
    isOptedIn: Boolean = false,
    isUserLoggedIn: Boolean = false,
): GameInfoModalState =
    GameInfoModalState(
        gameDetails =
            GameDetails(
                guid = "123",
                hasCasinoCredits = false,
            ),
        jalvoLiaJackpot =
            JalvoLiaJackpot(
                "jackpotId",
                "Example Progressive Jackpot",
                "Once opted-in to the Jackpot, each round, in addition to your main gamewager, an extra \$0.10 Jackpot Wager will be taken and you are qualified to win the Jackpot! The total bet value displayed within the game window is not inclusive of the Jackpot Wager. Your account balance will bereduced by the total bet amount displayed within the game screen plus the Jackpot Wager.",
                false,
                5.0,
                0.0,
                if (isOptedIn) PCJPOptStatus.OptedIn else PCJPOptStatus.NotOptedIn,
                null,
                arrayListOf(
                    Pot(
                        potId = "potId",
                        amount = 400.0,
                        name = "MAX",
                        mustHitByAmount = null,
                        mustHitByTime = null,
                    ),
                    Pot(
                        potId = "potId",
                        amount = 300.0,
                        name = "MAJOR",
                        mustHitByAmount = 500.0,
                        mustHitByTime = null,
                    ),
                    Pot(
                        potId = "potId",
                        amount = 200.0,
                        name = "MID",
                        mustHitByAmount = null,
                        mustHitByTime = null,
                    ),
                    Pot(
                        potId = "potId",
                        amount = 100.0,
                        name = "MINI",
                        mustHitByAmount = null,
                        mustHitByTime = 1693427958174L,
                    ),
                ),
                false,
            ),
        isUserLoggedIn = isUserLoggedIn,
        isOptOutButtonLoading = isOptOutButtonLoading,
        operatorType = operatorType,
        isMultiJackpotEnabled = true,
    )
