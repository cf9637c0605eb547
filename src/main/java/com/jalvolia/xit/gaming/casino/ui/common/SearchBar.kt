/*
 * Builds the casino lobby search UI: a round search button, an expanded bar with a back button and
 * text field, and a list of search results with suggested games below it. All three read and write
 * a shared search store, which holds the expanded flag, the search text, the results and a loading
 * state. Tapping the collapsed button marks the store expanded, and ExpandableSearchView then
 * swaps in the bar and the results. Each keystroke in the bar sends the text to the store, and the
 * store's text is pushed back into the field by an effect. Taps on results go to the casino lobby
 * store with game-launch tracking properties attached.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.casino.core.util.TrackStandAloneScreen
import com.jalvolia.casino.viewmodels.CasinoGameSearchViewModel
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.analytics.GameLaunchAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import com.jalvolia.xit.gaming.casino.ui.games.buildGamesContainerConfigData
import com.jalvolia.xit.gaming.casino.ui.games.gamesContainerWidget
import com.jalvolia.xit.gaming.casino.ui.lobby.LocalCasinoLobbyStore
import com.jalvolia.xit.gaming.casino.ui.lobby.LocalSearchStore
import com.jalvolia.xit.gaming.casino.ui.widgets.getSuggestedGamesV2Category
import com.jalvolia.xit.gaming.casino.viewmodel.lobby.CasinoGameSearchActions
import com.jalvolia.xit.gaming.casino.viewmodel.lobby.LoadingState
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import com.jalvolia.xit.gaming.core.routing.DeeplinkDispatcher
import java.util.UUID

/**
 * Round search button that opens the search. On tap it runs the caller's callback first and then
 * dispatches IsSearchViewExpanded(true). It does not change local state, so it collapses or
 * expands only through the store's isExpanded flag.
 */
@Composable
fun CollapsedSearchView(
    modifier: Modifier = Modifier,
    onSearchExpanded: () -> Unit = {},
    isPartOfCasinoLobbyNavBar: Boolean = false,
) {
    val casinoGameSearchDispatch = rememberDispatch(LocalSearchStore)
    // Padding is built on a fresh Modifier and then chained after the caller's modifier. Inside
    // the lobby nav bar only a 16dp start inset is used; anywhere else the button gets 16dp on
    // each side and 8dp above and below.
    val boxPaddingParams =
        Modifier
            .let {
                if (isPartOfCasinoLobbyNavBar) {
                    it.padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                } else {
                    it.padding(horizontal = 16.dp, vertical = 8.dp)
                }
            }
    Box(
        modifier = modifier.then(boxPaddingParams),
    ) {
        Button(
            onClick = {
                onSearchExpanded()
                casinoGameSearchDispatch(CasinoGameSearchActions.IsSearchViewExpanded(true))
            },
            modifier = modifier.size(36.dp),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.search_back_button_color),
            ),
            contentPadding = PaddingValues(0.dp),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.search_icon),
                contentDescription = null,
            )
        }
    }
}

/**
 * Switches between the collapsed button and the expanded bar plus results, based on the store's
 * isExpanded flag. onClosedTapped is passed down to the back button of the expanded bar.
 */
@Composable
fun ExpandableSearchView(
    onClosedTapped: () -> Unit = {},
    shouldAnimate: Boolean = true,
    modifier: Modifier = Modifier,
) {
    TrackStandAloneScreen("casino_lobby_search")

    Box(modifier = modifier.fillMaxWidth().fillMaxHeight()) {
        val coroutineScope = rememberCoroutineScope()
        val isExpanded by rememberSelectedState(LocalSearchStore, { it.isExpanded }, coroutineScope)
        // With animation, two AnimatedContent blocks are stacked in the same Box. The first
        // cross-fades the bar over 300 ms. The second slides the results in from half their height
        // below and slides them out half their height upward, while expanding or shrinking them
        // vertically.
        if (shouldAnimate) {
            AnimatedContent(
                targetState = isExpanded,
                transitionSpec = {
                    fadeIn(animationSpec = tween(300)) togetherWith fadeOut(animationSpec = tween(300))
                },
                label = "animated content",
            ) { isExpanded ->
                if (isExpanded) {
                    ExpandedSearchView(onClosedTapped, modifier)
                } else {
                    // Called with its defaults, so expanding from here runs no callback and uses
                    // the standard 16dp/8dp padding rather than the nav-bar inset.
                    CollapsedSearchView()
                }
            }
            AnimatedContent(
                targetState = isExpanded,
                modifier = modifier.fillMaxWidth(),
                transitionSpec = {
                    slideInVertically { height -> height / 2 } + expandVertically() + fadeIn(initialAlpha = 0.3f) togetherWith
                        slideOutVertically { height -> -height / 2 } + shrinkVertically() + fadeOut()
                },
                label = "animated content",
            ) { isExpanded ->
                if (isExpanded) {
                    // Draws over the bar in the same Box; ShowResults pads its list 60dp from the
                    // top so the first row starts below the bar. When collapsed, this block draws
                    // nothing.
                    ShowResults(modifier)
                }
            }
        } else {
            // Without animation, a collapsed store shows nothing at all, not even the search
            // button; expanded shows the bar and the results directly.
            if (isExpanded) {
                ExpandedSearchView(onClosedTapped, modifier)
                ShowResults(modifier)
            }
        }
    }
}

/**
 * Expanded search bar: a back button and a text field tied to the store's searchText. The field
 * keeps its own TextFieldValue so that the caret and composing text survive edits, and it mirrors
 * the store in both directions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpandedSearchView(
    onClosedTapped: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val coroutineScope = rememberCoroutineScope()
    val casinoGameSearchDispatch = rememberDispatch(LocalSearchStore)
    val currentText by rememberSelectedState(LocalSearchStore, { it.searchText }, coroutineScope)
    // Seeded only once from the store's text, since remember has no key. Later store changes reach
    // the field only through the LaunchedEffect at the end of this function.
    var textState by remember { mutableStateOf(TextFieldValue(currentText)) }
    val interactionSource = remember { MutableInteractionSource() }
    val localFocusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // Flag that makes the first-layout focus request run once, even though onGloballyPositioned
    // fires again on every relayout or move.
    var textFieldLoaded by remember { mutableStateOf(false) }

    Row(
        modifier = modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Steps run in this order: drop focus, which also hides the keyboard; empty the store's
        // text; dispatch BackPressed; then run the caller's callback.
        Button(
            onClick = {
                localFocusManager.clearFocus()
                // clear search text from state and UI
                casinoGameSearchDispatch(CasinoGameSearchActions.UpdateSearchText(""))
                casinoGameSearchDispatch(CasinoGameSearchActions.BackPressed)
                onClosedTapped()
            },
            modifier = modifier.size(36.dp),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.search_back_button_color),
            ),
            contentPadding = PaddingValues(0.dp),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.back_icon),
                contentDescription = null,
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // Rounded 0.5dp border around the field, using the same 36dp corner radius as the
        // decoration box inside it so that the outline and the fill line up.
        Box(
            modifier = modifier.border(
                0.5.dp,
                colorResource(id = R.color.searchbar_border_color),
                RoundedCornerShape(36.dp),
            ),
        ) {
            // Every edit keeps the field's caret and composing text, so typing mid-string edits
            // there. The text also goes to the store on each keystroke; there is no separate
            // submit step.
            BasicTextField(
                value = textState,
                onValueChange = { newValue ->
                    textState = newValue
                    casinoGameSearchDispatch(
                        CasinoGameSearchActions.UpdateSearchText(newValue.text),
                    )
                },
                modifier = modifier
                    .height(36.dp)
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    // request focus once, the first time the field is laid out
                    .onGloballyPositioned {
                        // Without this guard, each relayout, such as the results animating in,
                        // would pull focus back after the user had dismissed the keyboard.
                        if (!textFieldLoaded) {
                            focusRequester.requestFocus()
                            textFieldLoaded = true
                        }
                    },
                textStyle = TextStyle(color = Color.White),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onAny = {
                        localFocusManager.clearFocus()
                    },
                ),
                cursorBrush = SolidColor(Color.White),
                decorationBox = { innerTextField ->
                    TextFieldDefaults.DecorationBox(
                        value = textState.text,
                        innerTextField = innerTextField,
                        enabled = true,
                        singleLine = true,
                        visualTransformation = VisualTransformation.None,
                        interactionSource = interactionSource,
                        isError = false,
                        leadingIcon = {
                            Icon(
                                painter = painterResource(id = R.drawable.search_icon),
                                contentDescription = null,
                            )
                        },
                        trailingIcon = {
                            if (textState.text.isNotBlank()) {
                                // Shown only while the text has a non-whitespace character, so a
                                // query of "   " has no clear icon. Tapping it only updates the
                                // store and leaves focus where it is.
                                IconButton(onClick = {
                                    casinoGameSearchDispatch(CasinoGameSearchActions.UpdateSearchText(""))
                                }) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.clear_icon),
                                        contentDescription = null,
                                    )
                                }
                            }
                        },
                        shape = RoundedCornerShape(36.dp),
                        colors = TextFieldDefaults.colors(
                            disabledTextColor = Color.White,
                            focusedContainerColor = colorResource(id = R.color.search_back_button_color),
                            unfocusedContainerColor = colorResource(id = R.color.search_back_button_color),
                            cursorColor = Color.White,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                        ),
                        contentPadding = TextFieldDefaults.contentPaddingWithoutLabel(
                            start = 8.dp,
                            top = 0.dp,
                            bottom = 0.dp,
                        ),
                    )
                },
            )
        }
    }
    // keep the field in sync with the store's text, caret at the end
    LaunchedEffect(currentText) {
        // This is the only path that pushes store changes back into the field. The clear icon and
        // the back button dispatch an empty string, and the field empties here, with the caret
        // placed at the end. The field's own text comes back unchanged and keeps its caret.
        if (currentText != textState.text) textState = TextFieldValue(currentText, TextRange(currentText.length))
    }
}

/**
 * Preview creates the tracking coordinator, the deeplink dispatcher and a Hilt view model before
 * drawing the expanded bar with a no-op close callback.
 */
@Preview
@Composable
fun SearchBarPreview() {
    TrackingCoordinator()
    DeeplinkDispatcher(LocalContext.current)
    val casinoGameSearchViewModel = hiltViewModel<CasinoGameSearchViewModel>()

    ExpandedSearchView()
}

/**
 * Results list for the current query, with suggested games below it. It reads the text, results
 * and loading state from the search store and the suggested list from the game data store, and it
 * dispatches game taps to the lobby store.
 */
@Composable
private fun ShowResults(modifier: Modifier) {
    val gamesContainerConfig = buildGamesContainerConfigData()
    val context = LocalContext.current
    rememberDispatch(LocalSearchStore)
    val dispatch = rememberDispatch(LocalCasinoLobbyStore)
    val coroutineScope = rememberCoroutineScope()
    val resultsText by rememberSelectedState(LocalSearchStore, { it.searchText }, coroutineScope)
    val results by rememberSelectedState(LocalSearchStore, { it.searchResults }, coroutineScope)
    val loadingState by rememberSelectedState(LocalSearchStore, { it.loadingState }, coroutineScope)
    // Uses the guids of the suggested-games V2 category when getSuggestedGamesV2Category finds
    // one, with no excluded guids. When that returns null, the store's plain suggestedGamesList is
    // used instead.
    val featuredGamesList by rememberSelectedState(
        LocalGameDataStore,
        { stateData ->
            getSuggestedGamesV2Category(
                stateData,
                emptySet(),
                stateData.suggestedGamesDynamicCategoryId,
                stateData.suggestedGamesAlgoCategory,
            )?.gameGuids ?: stateData.suggestedGamesList
        },
        coroutineScope,
    )

    val keyboardController = LocalSoftwareKeyboardController.current

    val gameLaunchContext = "Native Search - game icon tapped"
    // A new launch guid and a new tracking map are built on every recomposition. A tap uses the
    // guid and map from the latest composition, and the same guid goes both into the map and into
    // the action.
    val gameLaunchInstanceGuid = UUID.randomUUID().toString()

    // Get the Game Launch Analytics Params from the Builder
    val trackingProps = GameLaunchAnalyticsBuilder
        .buildGameLaunchTrackingParams(
            gameLaunchContext,
            pageName = "Search",
            gameLaunchInstanceGuid = gameLaunchInstanceGuid,
        )

    // Writes the current query and the tapped index as "Rank" into the shared tracking map, then
    // launches the game with that map. The index is whatever gamesContainerWidget passes; for a
    // tap on the third result it is whatever that widget assigns to that row.
    val onClick: (String, Int) -> Unit = { itemGuid, index ->
        trackingProps["searchQuery"] = resultsText
        trackingProps["Rank"] = index
        dispatch(
            CasinoLobbyActions.OnGameClicked(
                itemGuid,
                null,
                index,
                gameLaunchContext,
                null,
                analyticsProperties = trackingProps,
                gameLaunchInstanceGuid = gameLaunchInstanceGuid,
            ),
        )
    }

    // Opens the game's info modal instead of launching the game. It adds only the query to the
    // map, not a rank, and it uses its own context string.
    val onClickInfo: (String, Int) -> Unit = { itemGuid, index ->
        trackingProps["searchQuery"] = resultsText
        dispatch(
            CasinoLobbyActions.LaunchGameInfoModal(
                guid = itemGuid,
                order = index,
                context = "Native Search - game info icon tapped",
                analyticsProperties = trackingProps,
            ),
        )
    }

    // The 60dp top padding leaves room for the expanded bar, which is drawn in the same Box above
    // this list.
    LazyColumn(
        modifier = modifier.padding(
            start = 16.dp,
            top = 60.dp,
            end = 16.dp,
        ),
    ) {
        // Results show for Success, or for NotStarted with a non-empty list. Otherwise the banner
        // shows for NotFound, or for NotStarted with a non-blank query. For example, NotStarted
        // with query "ab" and no results shows the banner, while NotStarted with "" shows neither.
        // Any other state shows only the suggestions below.
        if ((loadingState == LoadingState.Success || loadingState == LoadingState.NotStarted) && results.isNotEmpty()) {
            // Any interaction with the list hides the soft keyboard but leaves the text and focus
            // state of the field unchanged.
            gamesContainerWidget(
                guids = results.map { it.guid },
                onClick = onClick,
                onInfoClick = onClickInfo,
                gamesContainerConfig,
                isListMode = true,
                title = context.resources.getString(R.string.search_result_title),
                onInteraction = { keyboardController?.hide() },
            )
        } else if (loadingState == LoadingState.NotFound ||
            (loadingState == LoadingState.NotStarted && resultsText.isNotBlank())
        ) {
            item {
                Row(
                    modifier = modifier.padding(vertical = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The banner receives the raw query text, including any surrounding
                    // whitespace.
                    ErrorInfoBanner(resultsText)
                }
            }
        }
        // Suggested games are added below whatever the branch above produced, in every loading
        // state, as long as the list is non-empty. They use the same click handlers, so launches
        // from suggestions also carry the search query and search-page tracking.
        if (featuredGamesList.isNotEmpty()) {
            gamesContainerWidget(
                guids = featuredGamesList,
                onClick = onClick,
                onInfoClick = onClickInfo,
                gamesContainerConfig,
                isListMode = true,
                title = context.resources.getString(R.string.suggested_games_title),
                onInteraction = { keyboardController?.hide() },
            )
        }
    }
}
