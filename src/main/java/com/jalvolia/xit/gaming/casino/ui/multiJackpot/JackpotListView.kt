/*
 * Builds the Compose UI for a game's jackpot list and holds the helpers that feed it.
 * JackpotListView puts the list-view store and the multi-jackpot store into composition locals,
 * then hands its dispatcher, coroutine scope and first-time-modal flag to JackpotListViewContent.
 * SetupProvidersForJackpotSection builds one section: it gets a store for the availability type,
 * pushes the section data into it, and exposes it to the section view through
 * LocalJackpotSectionStore. When LocalInspectionMode is true, that store is a fixed stub instead
 * of a Hilt view model, which lets the previews render with no DI graph. jackpotDetails and
 * sortJackpotIdList split and order jackpot ids using the jackpot map.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.app.theme.Grey800
import com.jalvolia.redux.Store
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2AvailabilityStatus
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.model.ProviderJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.model.JackpotContext
import com.jalvolia.xit.gaming.casino.ui.infomodal.getLaunchButtonMultiJackpotPreviewState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.jackpotFirstTimeModalKey as JACKPOT_FIRST_TIME_MODAL_KEY
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewAction
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionAction
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionViewModel
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionViewModelImpl
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotListViewStore
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotSectionStore
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.jackpotListViewStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import com.jalvolia.xit.gaming.core.theme.Grey300
import com.jalvolia.xit.gaming.core.theme.Inter
import java.util.Date
import java.util.HashSet
import kotlinx.coroutines.flow.map

/**
 * Entry point for the list. Callers pass both stores in because this composable only provides them
 * and never builds them, so the caller owns their lifetime.
 */
@Composable
fun JackpotListView(
    modifier: Modifier = Modifier,
    gameGuid: String,
    jackpotListViewStateStore: Store<JackpotListViewState>,
    multiJackpotStateStore: Store<MultiJackpotState>,
    jackpotContext: JackpotContext? = null,
    scrollToJackpotId: String = "",
    updateOffsets: (Double, Double) -> Unit = { _, _ -> }
) {
    // The list store has to be provided before rememberDispatch and rememberSelectedState run,
    // because both read it through LocalJackpotListViewStore.
    StoreProvider(
        key = LocalJackpotListViewStore,
        store = jackpotListViewStateStore
    ) {
        // One scope tied to this composition is shared by the flag selector and the content, so
        // their coroutines are cancelled when the view leaves composition.
        val coroutineScope = rememberCoroutineScope()
        val dispatch = rememberDispatch(LocalJackpotListViewStore)
        // Keyed on Unit, so the scroll target is dispatched once per entry into composition. A
        // later change to scrollToJackpotId with the view still shown is not sent again.
        LaunchedEffect(Unit) {
            dispatch(JackpotListViewAction.SetScrollToJackpotId(scrollToJackpotId))
        }
        // Reads only the first-time-modal flag from the list state, so other changes in that state
        // do not recompose on account of this value.
        val shouldShowJackpotFirstTimeModal by rememberSelectedState(
            LocalJackpotListViewStore,
            { it.shouldShowJackpotFirstTimeModal },
            coroutineScope
        )
        val firstTimeModalPreference by LocalContext.current.jackpotListViewStore.data
            .map { preferences -> preferences[JACKPOT_FIRST_TIME_MODAL_KEY] ?: false }
            .collectAsState(initial = false)
        // The list store's flag decides: the view model sets it from the stored has-seen value at
        // start and when the info button asks for the modal, and the modal clears it on close.
        val shouldShowFirstTimeModal = shouldShowJackpotFirstTimeModal

        // Nested inside the list provider, so the content and its sections can reach both
        // LocalJackpotListViewStore and LocalMultiJackpotStore.
        StoreProvider(
            key = LocalMultiJackpotStore,
            store = multiJackpotStateStore
        ) {
            JackpotListViewContent(
                modifier = modifier,
                gameGuid = gameGuid,
                jackpotContext = jackpotContext,
                scrollToJackpotId = scrollToJackpotId,
                updateOffsets = updateOffsets,
                dispatch = dispatch,
                coroutineScope = coroutineScope,
                shouldShowFirstTimeModal = shouldShowFirstTimeModal
            )
        }
    }
}

/**
 * Error state for the list: an image, a headline, and a sentence whose underlined middle part
 * dispatches ContactCustomerService to the list store, which must already be provided by an
 * ancestor.
 */
@Composable
internal fun JackpotListViewErrorMessage() {
    val dispatch = rememberDispatch(LocalJackpotListViewStore)
    Column(
        modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.jackpot_list_view_error),
            contentDescription = null,
            contentScale = ContentScale.None,
            alpha = 0.8f
        )

        Text(
            text = stringResource(R.string.jackpot_list_view_error_text_1),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.inter_semibold)),
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        )
        // Three spans sharing the same colour, size and font. Only the middle one is underlined,
        // and the click handler below finds it by that underline.
        val errorText = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = Grey300,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.inter_regular))
                )
            ) {
                append(stringResource(R.string.jackpot_list_view_error_text_2) + " ")
            }
            withStyle(
                SpanStyle(
                    color = Grey300,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(stringResource(R.string.jackpot_list_view_error_text_3))
            }
            withStyle(
                SpanStyle(
                    color = Grey300,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.inter_regular))
                )
            ) {
                append(" " + stringResource(R.string.jackpot_list_view_error_text_4))
            }
        }
        // Click offsets count characters across all three spans of errorText, including the spaces
        // added after text_2 and before text_4, so the range is taken from the underlined span.
        ClickableText(
            text = errorText,
            style = TextStyle(textAlign = TextAlign.Center),
            onClick = { offset ->
                // Character range of the customer service part of the text
                if (errorText.spanStyles.first { it.item.textDecoration == TextDecoration.Underline }.let { offset in it.start until it.end }) {
                    dispatch(JackpotListViewAction.ContactCustomerService)
                }
            }
        )
    }
}
/**
 * Turns on inspection mode so the error view can render in the IDE preview.
 */
@Composable
@Preview( showBackground = true)
private fun JackpotListViewErrorMessagePreview() {
    CompositionLocalProvider(LocalInspectionMode provides true) {
        JackpotListViewErrorMessage()
    }
}

//region ===== Preview ===== //
@Suppress("FunctionName")
@Composable
fun JackpotListViewJackpotsUnavailablePreview(
    jackpotListViewStateStore: Store<JackpotListViewState> = createStore(
        { state, _ -> state },
        JackpotListViewState(isLoading = false)
    )
) {
    // Preview data with the opt status OptedIn. Its jackpotMap keys become the ids shown in the
    // unavailable section below.
    val multiJackpotState = getLaunchButtonMultiJackpotPreviewState(JackpotV2OptStatus.OptedIn)
    // The reducer returns the state unchanged, so actions dispatched from the preview never alter
    // what is shown.
    val multiJackpotStateStore = createStore({ state, _ -> state }, multiJackpotState)
    // With inspection mode on, getJackpotSectionViewModel builds its stub store, so the sections
    // here need no Hilt view model.
    CompositionLocalProvider(LocalInspectionMode provides true) {
        Column {
            StoreProvider(
                key = LocalJackpotListViewStore,
                store = jackpotListViewStateStore
            ) {
                StoreProvider(
                    key = LocalMultiJackpotStore,
                    store = multiJackpotStateStore
                ) {
                    // Draws an Unavailable section from every jackpot id above the full list, so
                    // both can be compared in one preview.
                    SetupProvidersForJackpotSection(
                        gameGuid = "gameGuid",
                        jackpots = multiJackpotState.jackpotMap.keys.toList(),
                        sectionType = JackpotV2AvailabilityStatus.Unavailable
                    )
                }
            }
            JackpotListView(
                gameGuid = "gameGuid",
                jackpotListViewStateStore = jackpotListViewStateStore,
                multiJackpotStateStore = multiJackpotStateStore
            )
        }
    }
}

@Preview(device = Devices.PIXEL_C)
@Suppress("FunctionName")
@Composable
fun JackpotListViewPreview(
    onClose: () -> Unit = { },
    jackpotListViewStateStore: Store<JackpotListViewState> = createStore(
        { state, _ -> state },
        JackpotListViewState(isLoading = false)
    )
) {
    val platformGuids = setOf("4", "5", "6")
    ProviderJackpotModelV2(
        "2",
        platformGuids,
        200.0,
        "USD",
        false,
        "",
        "",
        "",
        0.0,
        JackpotV2OptStatus.OptedIn,
        false,
        null,
        "0"
    )

    val multiJackpotState = getMultiJackPotStateTestData("123", "456")
    val multiJackpotStateStore = createStore({ state, _ -> state }, multiJackpotState)
    CompositionLocalProvider(LocalInspectionMode provides true) {
        Column {
            // Same inert-store setup as the previous preview, but it shows only the full list.
            JackpotListView(
                gameGuid = "123",
                jackpotListViewStateStore = jackpotListViewStateStore,
                multiJackpotStateStore = multiJackpotStateStore
            )
        }
    }
}

//endregion

@Composable
internal fun JackpotUpdateBar() {
    // Tapping anywhere on the bar dispatches JackpotUpdatesTapped to the list store, which must be
    // provided by an ancestor.
    val dispatch = rememberDispatch(LocalJackpotListViewStore)
    val onJackpotUpdateTap = {
        dispatch(JackpotListViewAction.JackpotUpdatesTapped)
    }
    Column {
        // The background is applied before the padding, so the rounded grey shape also fills the
        // 4dp padding around the text.
        Box(
            modifier = Modifier
                .background(Grey800, RoundedCornerShape(16.dp))
                .padding(4.dp)
                .fillMaxWidth()
                .clickable { onJackpotUpdateTap() }
        ) {
            Text(
                text = stringResource(R.string.jackpot_updates_available),
                modifier = Modifier.align(Alignment.Center),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.inter_semibold))
                )
            )
        }
        // Keeps an 8dp gap between the bar and whatever follows it in the parent layout.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
@Composable
@Preview(showBackground = true)
private fun JackpotUpdateBarPreview() {
    CompositionLocalProvider(LocalInspectionMode provides true) {
        JackpotUpdateBar()
    }
}

/**
 * Set up the store and content of a jackpot section
 * @param gameGuid - String
 * @param jackpots - List<String>
 * @param sectionType - JackpotV2AvailabilityStatus
 * @param providerJackpot - ProviderJackpotModelV2?
 * @param jackpotWins - List<JackpotWon>
 * @param jackpotContext - JackpotContext?
 */
@Composable
internal fun SetupProvidersForJackpotSection(
    gameGuid: String,
    jackpots: List<String>,
    sectionType: JackpotV2AvailabilityStatus,
    providerJackpot: ProviderJackpotModelV2? = null,
    jackpotWins: List<JackpotWon> = emptyList(),
    jackpotContext: JackpotContext? = null,
    scrollToJackpotId: String = "",
    updateOffsets: (Double, Double) -> Unit =  { _, _ -> },
    shouldShowOptInAvailableJackpotToolTip: Boolean = false,
    onTapListViewCallback: () -> Unit = { }
) {
    // With no ids, no provider jackpot and no wins there is nothing to show, so no view model is
    // fetched and nothing is composed.
    if (jackpots.isEmpty() && providerJackpot == null && jackpotWins.isEmpty()) return

    // The key is the section type's name, so each availability status gets its own view model. Two
    // sections with the same status would share one store.
    val jackpotSectionViewModel = getJackpotSectionViewModel(
        keyId = sectionType.name,
        gameGuid = gameGuid,
        status = sectionType,
        jackpots = jackpots,
        providerJackpot = providerJackpot,
        jackpotWins = jackpotWins
    )

    // These dispatches run directly in composition, not in an effect, so every recomposition of
    // this function sends the full data set to the section store again.
    val dispatch = jackpotSectionViewModel.store.dispatch
    // Set Data Into Section
    dispatch(JackpotSectionAction.SetSectionType(sectionType))
    dispatch(JackpotSectionAction.SetCurrentGameId(gameGuid))
    dispatch(JackpotSectionAction.SetSortedJackpotIds(jackpots))
    dispatch(JackpotSectionAction.SetProviderJackpot(providerJackpot))
    dispatch(JackpotSectionAction.SetJackpotWins(jackpotWins))
    // This can only switch the tooltip on. When the argument is false, nothing is sent and the
    // tooltip keeps its current state in the store.
    if (shouldShowOptInAvailableJackpotToolTip) {
        dispatch(JackpotSectionAction.ShowOptInAvailableJackpotToolTip(true))
    }

    StoreProvider(
        key = LocalJackpotSectionStore,
        store = jackpotSectionViewModel.store
    ) {
        JackpotSectionViewPreviewable(
            jackpotContext = jackpotContext,
            scrollToJackpotId = scrollToJackpotId,
            updateOffsets = updateOffsets,
            onTapListViewCallback = onTapListViewCallback
        )
    }
}

//region ===== Values =====

internal val infoModalJackpotSectionTitleStyle = TextStyle(
    color = Color.White,
    fontSize = 16.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = Inter,
    lineHeight = 20.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)
//endregion

//region ===== Internals =====
@Composable
private fun getJackpotSectionViewModel(
    keyId: String,
    gameGuid: String,
    status: JackpotV2AvailabilityStatus,
    jackpots: List<String>,
    providerJackpot: ProviderJackpotModelV2? = null,
    jackpotWins: List<JackpotWon> = emptyList()
): JackpotSectionViewModel {
    // In previews the stub's reducer ignores every action, so the section data is put into the
    // initial state, because the dispatches in SetupProvidersForJackpotSection have no effect
    // there.
    return if (LocalInspectionMode.current) {
        object : JackpotSectionViewModel {
            override val store: Store<JackpotSectionState> = createStore(
                { state, _ -> state },
                JackpotSectionState(
                    sectionType = status,
                    currentGameId = gameGuid,
                    alreadySortedJackpots = jackpots,
                    jackpotWins = jackpotWins,
                    providerJackpot = providerJackpot,
                )
            )
        }
    } else {
        // Scoped to the current ViewModelStoreOwner and keyed by keyId, so each section type keeps
        // its own state across recompositions.
        hiltViewModel<JackpotSectionViewModelImpl>(key = keyId)
    }
}
/**
 * composed defers the colour choice to composition. GameInfoModal gets black, and any other
 * context, including null, gets transparent.
 */
internal fun Modifier.jackpotContextBackground(jackpotContext: JackpotContext?): Modifier = composed {
    val backgroundColor = when(jackpotContext) {
        JackpotContext.GameInfoModal -> Color.Black
        else -> Color.Transparent
    }
    then(background(backgroundColor))
}

/**
 * Get Top and bottom jackpot ids from sorted list
 */
internal fun jackpotDetails(
    topJackpots: List<String>,
    jackpotMap: Map<String, JackpotModelV2>,
    linkedJackpotIds: HashSet<String>
): Pair<List<String>, List<String>> {
    val topList = mutableListOf<String>()
    val bottomList = mutableListOf<String>()
    // Input order is kept in both lists. A linked id goes to the top list only once it has
    // started. For example, a linked id starting tomorrow is left out of both lists, a linked id
    // with no map entry or no start date counts as started, and an id that is not linked always
    // goes to the bottom list.
    topJackpots.forEach { id ->
        if (linkedJackpotIds.contains(id)) {
            val currentDate = Date()
            val startDate = jackpotMap[id]?.startByDate ?: currentDate
            // after is strict, so a start time equal to the current instant counts as already
            // started.
            val flag = startDate.after(currentDate)
            if (!flag) topList.add(id)

        } else {
            bottomList.add(id)
        }
    }
    return Pair(topList, bottomList)
}

/**
 * Drops removed ids and orders the rest in two groups, player-contributed jackpots first, each
 * group by highestPot amount from largest to smallest. Ids missing from the map fall into the
 * second group. A null amount sorts after every real amount, and the stable sort keeps input order
 * for ties. For example, A (contributed, 100), B (other, 500) and C (contributed, 300) give [C, A,
 * B].
 */
fun sortJackpotIdList(
    jackpotIdList: List<String>,
    jackpotMap: Map<String, JackpotModelV2>,
    removedJackpots: Set<String> = emptySet()
): List<String> {
    val playerContributedSorted = jackpotIdList
        .filter { jackpotMap[it]?.isPlayerContributedJackpot == true && !removedJackpots.contains(it) }
        .sortedByDescending { jackpotMap[it]?.highestPot?.amount }
    val otherJackpotSorted = jackpotIdList
        .filter { jackpotMap[it]?.isPlayerContributedJackpot != true && !removedJackpots.contains(it) }
        .sortedByDescending { jackpotMap[it]?.highestPot?.amount }

    // Concatenating the lists keeps every player-contributed jackpot ahead of all the others,
    // whatever their amounts.
    return playerContributedSorted + otherJackpotSorted
}
//endregion
