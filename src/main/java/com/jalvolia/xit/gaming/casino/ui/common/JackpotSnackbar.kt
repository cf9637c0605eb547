/*
 * Draws a white, rounded jackpot snackbar for a Compose `SnackbarData`, but only when its visuals
 * are of type JACKPOT; for any other type it draws nothing. The title, formatted amount and icon
 * URL come from the view model. Two Redux stores supply the featured jackpot category, the lobby
 * page that hosts it, and a flag saying the jackpot is no longer available. Tapping the body
 * either dismisses the snackbar and dispatches a tapped action, or shows an error line and
 * dismisses after the auto-close delay. The close icon dismisses the snackbar and dispatches a
 * dismissed action.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.app.theme.Red700
import com.jalvolia.app.theme.text_size_12
import com.jalvolia.casino.viewmodels.CasinoLobbyViewModel
import com.jalvolia.mobilebase.common.ui.alerts.SnackBarType
import com.jalvolia.mobilebase.common.ui.alerts.SnackbarVisualsCustom
import com.jalvolia.util.unwrap
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import com.jalvolia.xit.gaming.casino.ui.lobby.LocalCasinoLobbyStore
import com.jalvolia.xit.gaming.casino.util.formatFullNumberCurrency
import com.jalvolia.xit.gaming.core.isTablet
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import com.jalvolia.xit.gaming.core.theme.BlackA16
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_14
import com.jalvolia.xit.gaming.core.ui.common.RemoteImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.jalvolia.xit.gaming.core.R as CoreR

/**
 * Fixed width in dp, used only on tablets; on phones the row fills the available width instead.
 */
private const val snackBarWidth = 343f

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun JackpotSnackbar(
    modifier: Modifier = Modifier,
    casinoLobbyViewModel: CasinoLobbyViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current.unwrap()),
    data: SnackbarData,
    boxShape: Shape = RoundedCornerShape(8.dp),
    textSize: TextUnit = text_size_12,
    titleTextSize: TextUnit = text_size_12
) {
    // One dispatcher for the lobby store, shared by the body tap and the close icon so both send
    // their actions to the same store.
    val lobbyDispatch = rememberDispatch(LocalCasinoLobbyStore)
    val isTablet = isTablet()
    val jackpotSnackbarThreshold = casinoLobbyViewModel.featuredJackpotSnackbarThreshold
    val currencyCode = casinoLobbyViewModel.currencyCodeFormat
    val coroutineScope = rememberCoroutineScope()
    // The icon URL is the base URL and the icon path joined as plain strings, with no separator
    // added between them.
    val imageUrl = casinoLobbyViewModel.domainProvider.baseUrl +
        casinoLobbyViewModel.imageProvider.singleLevelJpSnackBarIcon()
    // The category id is turned into a string because the page lookup below compares it with
    // `widget.values["dynamicCategoryId"]` using equality.
    val selectedJPCategoryId by rememberSelectedState(
        LocalGameDataStore,
        { state -> state.featuredJPSnackBarDynamicCategoryId.toString() },
        coroutineScope
    )
    // Finds the first page that has a "FeaturedJackpots" widget whose dynamicCategoryId matches
    // the selected category, and takes that page's path. The result is null when no page matches.
    val pagePath by rememberSelectedState(
        LocalCasinoLobbyStore,
        { state ->
            state.pageList
                .firstOrNull { page ->
                    page.widgets.any { widget ->
                        widget.key == "FeaturedJackpots" &&
                        widget.values["dynamicCategoryId"] == selectedJPCategoryId
                    }
                }?.path
        },
        coroutineScope
    )
    // When this is true, a tap on the body shows the error line instead of dispatching the tapped
    // action.
    val isFeaturedJPNoLongerAvailable by rememberSelectedState(
        LocalGameDataStore,
        { state -> state.isFeaturedJPNoLongerAvailable },
        coroutineScope
    )

    // JP no longer available error toast
    var showErrorMessage by remember { mutableStateOf(false) }
    // Set from the title's layout. When it is true, the snackbar grows from 48 to 54 dp and the
    // title uses a newline instead of a space before the amount.
    var isMultiLineTitle by remember { mutableStateOf(false) }
    // if you can't find page, you can't navigate
    val canNavigate = casinoLobbyViewModel.store.state.pagePathsMap.containsKey(pagePath)
    // Width modifier for the inner Row, chosen by device type.
    val width = if (isTablet) Modifier.width(snackBarWidth.dp) else Modifier.fillMaxWidth()

    // The visuals must be `SnackbarVisualsCustom`; any other visuals class fails this cast.
    val visuals = data.visuals as SnackbarVisualsCustom
    when (visuals.snackBarType) {
        SnackBarType.JACKPOT -> {
            // Keyed on Unit, so this runs once while this snackbar stays in composition. With a
            // null delay it returns at once and the snackbar stays until the user taps it. After
            // the delay it skips the dismiss if the error is showing, because the error path
            // schedules its own dismiss.
            LaunchedEffect(key1 = Unit) {
                if (visuals.autoCloseDelay == null) return@LaunchedEffect
                delay(visuals.autoCloseDelay!!)
                if (!showErrorMessage) data.dismiss()
            }

            Box(modifier = Modifier.fillMaxSize()) {
                Box(
                    modifier = modifier
                        .padding(horizontal = 8.dp, vertical = 10.dp)
                        .height(if (isMultiLineTitle) 54.dp else 48.dp)
                        .clip(boxShape)
                        .background(Color.White)
                        .align(if (isTablet) Alignment.BottomStart else Alignment.BottomCenter)
                        .clickable {
                            // For example, if the flag is true and autoCloseDelay is 3000, the
                            // error line appears right away and the snackbar closes about 3000 ms
                            // later. No navigation action is sent.
                            if (isFeaturedJPNoLongerAvailable) {
                                showErrorMessage = true
                                coroutineScope.launch {
                                    // With a null delay, `let` is skipped, so the dismiss happens
                                    // at once and the error line shows only briefly.
                                    visuals.autoCloseDelay?.let { delay(it) }
                                    data.dismiss()
                                }
                            } else {
                                // On the normal path the snackbar is dismissed before
                                // `JpWidgetSnackBarTapped` is dispatched to the lobby store.
                                data.dismiss()
                                lobbyDispatch(CasinoLobbyActions.JpWidgetSnackBarTapped)
                            }
                        } // Don't navigate if error
                ) {
                    Row(
                        modifier = width,
                        horizontalArrangement = Arrangement.spacedBy(sizing_dimen_14, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The image fills the row's height and is kept square by the 1:1 aspect
                        // ratio, so its width follows the 48 or 54 dp height.
                        Box(modifier = Modifier.align(Alignment.Top)) {
                            RemoteImage(
                                imageUrl,
                                Modifier.fillMaxHeight().aspectRatio(1f),
                                contentDescription = "Image",
                            )
                        }
                        // A weight of 1 gives the text column all the width left between the image
                        // and the close icon.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                        ) {
                            Column(modifier = Modifier.fillMaxWidth()) {
                                // The format string gets the separator and the threshold formatted
                                // with the currency code. Example: the title wraps to two lines,
                                // so lineCount is 2. The flag becomes true and the text is
                                // composed again with "\n". It then still has more than one line,
                                // so the flag stays true.
                                Text(
                                    text = stringResource(
                                        R.string.bottom_snackbar_title,
                                        if (isMultiLineTitle) "\n" else " ",
                                        formatFullNumberCurrency(jackpotSnackbarThreshold, currencyCode, 2)
                                    ),
                                    modifier = Modifier.fillMaxWidth(),
                                    color = if (showErrorMessage) BlackA16 else Color.Black,
                                    fontSize = titleTextSize,
                                    fontFamily = FontFamily(Font(CoreR.font.inter_bold)),
                                    onTextLayout = {
                                        isMultiLineTitle = it.lineCount > 1
                                    }
                                )
                                // The error line takes priority over the description. When there
                                // is no error and no page can be found, only the title is shown.
                                when {
                                    // While the error shows, the title above is dimmed to
                                    // BlackA16.
                                    showErrorMessage -> Text(
                                        text = stringResource(R.string.bottom_snackbar_error),
                                        color = Red700,
                                        fontSize = textSize,
                                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                                    )

                                    canNavigate -> Text(
                                        text = stringResource(R.string.bottom_snackbar_description),
                                        color = Color.DarkGray,
                                        fontSize = textSize,
                                    )
                                }
                            }
                        }
                        // Close icon, padded and aligned to the top of the row, apart from the
                        // body's own click handler.
                        Box(modifier = Modifier.padding(8.dp).align(Alignment.Top)) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = "Close icon",
                                modifier = Modifier
                                    .size(12.dp)
                                    .clickable {
                                        // Closing sends `JpWidgetSnackBarDismissed`, not the
                                        // tapped action, so the store can tell an explicit close
                                        // apart from a tap on the body.
                                        data.dismiss()
                                        lobbyDispatch(CasinoLobbyActions.JpWidgetSnackBarDismissed)
                                    },
                                tint = Color.Black
                            )
                        }
                    }
                }
            }
        }
        else -> { /* Do nothing */ }
    }
}
