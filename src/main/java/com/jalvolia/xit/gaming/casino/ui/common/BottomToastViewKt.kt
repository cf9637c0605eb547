/*
 * Renders a white, rounded snackbar row with a remote icon, a two-line message and a close icon,
 * for a given SnackbarData. The icon URL comes from the view model's domain and image providers.
 * Taps go two ways. A tap on the body dismisses the snackbar and sends a tap action to the casino
 * lobby store through rememberDispatch. The close icon only dismisses.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.app.theme.text_size_12
import com.jalvolia.casino.viewmodels.CasinoLobbyViewModel
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.util.unwrap
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import com.jalvolia.xit.gaming.casino.ui.lobby.LocalCasinoLobbyStore
import com.jalvolia.xit.gaming.casino.util.formatFullNumberCurrency
import com.jalvolia.xit.gaming.core.isTablet
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_14
import com.jalvolia.xit.gaming.core.ui.common.RemoteImage

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun BottomToastView(
    modifier: Modifier = Modifier,
    casinoLobbyViewModel: CasinoLobbyViewModel = hiltViewModel(LocalContext.current.unwrap()),
    data: SnackbarData,
    boxShape: RoundedCornerShape = RoundedCornerShape(8.dp),
    textSize: TextUnit = text_size_12,
    titleTextSize: TextUnit = text_size_12
) {
    val lobbyDispatch = rememberDispatch(LocalCasinoLobbyStore)
    val isTabletDevice = isTablet()
    // Both parts are joined with no separator, so the base URL or the icon path must supply the
    // slash between them.
    val iconUrl = "${casinoLobbyViewModel.domainProvider.baseUrl}${casinoLobbyViewModel.imageProvider.singleLevelJpSnackBarIcon()}"
    DkLog.d("TAG", "snackBarIcon : $iconUrl")

    // Tablets get a fixed 343dp row and phones stretch it to the full width. The row's spacedBy
    // arrangement then centres the content within that width.
    val widthModifier: Modifier = if (isTabletDevice) {
       Modifier.width(snackBarWidth)
    } else {
        Modifier.fillMaxWidth()
    }

    // This fixed amount is the only value put into the title resource's format argument.
    val amount = 1_000_000.0

    Box(modifier = modifier
        .clip(boxShape)
        .background(Color.White)
        .clickable {
            // Dismissing happens before the dispatch, so the snackbar closes even when the lobby
            // action has no visible effect.
            data.dismiss()
            lobbyDispatch(CasinoLobbyActions.JpWidgetSnackBarTapped)
        }) {
        Row(
            modifier = widthModifier,
            horizontalArrangement = Arrangement.spacedBy(sizing_dimen_14, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is pinned to the row's top instead of being centred vertically, so it lines
            // up with the title when the description wraps.
            Box(modifier = Modifier.align(Alignment.Top)) {
                RemoteImage(
                    iconUrl,
                    Modifier.height(48.dp).width(48.dp),
                    contentDescription = "Image"
                )
            }
            // weight(1f) gives the text column whatever width is left after the icon and close
            // button. Long text wraps here instead of pushing the close icon out of the row.
            Box(modifier = Modifier.weight(1f)) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = stringResource(R.string.bottom_snackbar_title, formatFullNumberCurrency(amount, "\$%s", 2)),
                        color = Color.Black,
                        fontSize = titleTextSize,
                        fontWeight = FontWeight.Bold)
                    Text(
                        text = stringResource(R.string.bottom_snackbar_description),
                        color = Color.DarkGray,
                        fontSize = textSize)
                }
            }
            // The padding sits outside the clickable, so only the 12dp icon itself takes taps.
            // Compose lets this inner clickable consume the tap, so the outer box's lobby action
            // is not dispatched.
            Box(modifier = Modifier.padding(8.dp).align(Alignment.Top)) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close icon",
                    modifier = Modifier.size(12.dp).clickable { data.dismiss() },
                    tint = Color.Black)
            }
        }
    }
}

/**
 * This width is used only on tablets.
 */
private val snackBarWidth = 343.dp
