/*
 * Defines a debug overlay for the game screen, plus a remote image address, a title text style and
 * a sample jackpot. DebugView can only be called on a BoxScope receiver, and it draws nothing
 * outside inspection mode. It puts an info icon in the top-end corner, and tapping the icon
 * toggles a dialog. The dialog reads the game-view store and the game-data store and shows the
 * play mode, the jackpot type, the selected jackpot and the launch model, using Gson to turn
 * objects into JSON. Four buttons dispatch setDebugResultWinEffect to the game-view store so that
 * each win-effect size can be triggered by hand.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.core.model.Pot
import com.jalvolia.xit.gaming.casino.core.model.WinType
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.LocalGameViewStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.setDebugResultWinEffect
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import com.jalvolia.xit.gaming.core.theme.dkColors
import com.jalvolia.xit.gaming.core.theme.regularTypography
import com.jalvolia.xit.gaming.core.ui.common.DkButton
import com.google.gson.Gson
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * A compile-time string constant holding a remote image address; as a String it cannot be invoked,
 * so it does not clash with the Modifier.background calls below.
 */
const val background =
    "https://casino.example/static/games/Example/05a0cfbc-f9ac-4b68-81a0-2a9278bc948c/baseballsquare.png"

/**
 * A white, 20sp, semi-bold, start-aligned style with a 28sp line height, kept private to this
 * file.
 */
private val titleTextStyle = TextStyle(
    color = Color.White,
    fontSize = 20.sp,
    fontWeight = FontWeight.SemiBold,
    textAlign = TextAlign.Start,
    lineHeight = 28.sp
)

/**
 * A fixed sample jackpot with four pots valued 400, 300, 200 and 100, labelled MAX, MAJOR, MID and
 * MINI, and all sharing the id "potId". Only the second pot sets its fourth argument and only the
 * last sets its fifth. The local jackpot inside DebugView shadows this name, so the dialog
 * serializes the store's jackpot, not this value.
 */
internal val jackpot = JalvoLiaJackpot(
    "jackpotId",
    "Example Progressive Jackpot",
    "",
    false,
    0.1,
    0.0,
    PCJPOptStatus.NotOptedIn,
    pots = listOf(
        Pot("potId", 400.0, "MAX", null, null),
        Pot("potId", 300.0, "MAJOR", 500.0, null),
        Pot("potId", 200.0, "MID", null, null),
        Pot("potId", 100.0, "MINI", null, 1693427958174)
    )
)

/**
 * Being a BoxScope extension is what gives the icon access to align(Alignment.TopEnd).
 */
@Composable
internal fun BoxScope.DebugView() {
    // The debug controls are only shown in inspection mode
    if (LocalInspectionMode.current) {
        // Remembered so that the open or closed state survives recomposition; the icon flips it
        // and the dialog's dismiss handler clears it.
        var infoVisible by remember { mutableStateOf(false) }
        // This scope is tied to the composition and is handed to both rememberSelectedState calls.
        val coroutineScope = rememberCoroutineScope()
        val dispatch = rememberDispatch(LocalGameViewStore)
        // The identity selector takes the whole game-view state, which later supplies
        // playableGame, playMode and jackpotType.
        val state by rememberSelectedState(LocalGameViewStore, { it }, coroutineScope)
        // Because clickable comes before padding, the 12dp padding is part of the touch target.
        Icon(
            painter = painterResource(com.jalvolia.accountplatform.R.drawable.info),
            contentDescription = stringResource(com.jalvolia.xit.gaming.casino.R.string.back),
            tint = Color.White,
            modifier = Modifier
                .clickable { infoVisible = !infoVisible }
                .padding(12.dp)
                .align(Alignment.TopEnd)
        )
        if (infoVisible) {
            // Dismissing from outside or with back sets the flag to false, which removes the
            // dialog on the next composition.
            Dialog(onDismissRequest = { infoVisible = false }) {
                // The border and the clip use the same 16dp rounded shape, so the content is cut
                // to the outline that the border draws.
                Box(
                    modifier = Modifier
                        .border(
                            width = 1.dp,
                            color = dkColors.objects.border,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .clip(RoundedCornerShape(16.dp))
                ) {
                    // Looks up the map by the game's jackpot ID, falling back to the key "" when
                    // playableGame, game or the ID is null; a key that is not in the map yields
                    // null. Because this is declared inside the dialog, the selection only exists
                    // while the dialog is open.
                    val jackpot by rememberSelectedState(
                        LocalGameDataStore,
                        { gameDataState -> gameDataState.jpIdToJalvoLiaJackpotMap[state.playableGame?.game?.jalvoLiaJackpotID ?: ""] },
                        coroutineScope
                    )

                    // Background comes before padding so the padded area is filled, and
                    // verticalScroll comes after padding so the padding stays fixed while the
                    // content inside scrolls.
                    Column(
                        modifier = Modifier
                            .background(
                                color = dkColors.background,
                                shape = RectangleShape
                            )
                            .padding(
                                start = 16.dp,
                                top = 48.dp,
                                end = 16.dp,
                                bottom = 32.dp
                            )
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            "Debug Game Info",
                            modifier = Modifier
                                .fillMaxWidth(1f),
                            color = dkColors.text.default,
                            textAlign = TextAlign.Center,
                            style = regularTypography.display3
                        )
                        Text(
                            "Play Mode: ${state.playMode}",
                            modifier = Modifier
                                .fillMaxWidth(1f),
                            color = dkColors.text.default,
                            textAlign = TextAlign.Center,
                            style = regularTypography.body2
                        )
                        Text(
                            "Jackpot Type: ${state.jackpotType}",
                            modifier = Modifier
                                .fillMaxWidth(1f),
                            color = dkColors.text.default,
                            textAlign = TextAlign.Center,
                            style = regularTypography.body2
                        )
                        // A new Gson instance is built on each recomposition; a null jackpot is
                        // written as the text "null".
                        Text(
                            "Jackpot: ${
                                Gson().toJson(jackpot)
                            }",
                            modifier = Modifier
                                .fillMaxWidth(1f),
                            color = dkColors.text.default,
                            textAlign = TextAlign.Center,
                            style = regularTypography.body2
                        )
                        // Shows the launch model as JSON; if playableGame is null, the safe call
                        // passes null and the text reads "null".
                        Text(
                            "Raw Response: ${
                                Gson().toJson(
                                    state.playableGame?.mobileGameLaunchModel
                                )
                            }",
                            modifier = Modifier
                                .fillMaxWidth(1f),
                            color = dkColors.text.default,
                            textAlign = TextAlign.Center,
                            style = regularTypography.body2
                        )
                        // All four buttons send the same resultValues string "1,0,0" and differ
                        // only in winType, so the win effect for each size can be compared with
                        // the same result.
                        DkButton(
                            "Small won UI",
                            onClick = {
                                dispatch(
                                    setDebugResultWinEffect(
                                        winType = WinType.SMALL_REGULAR,
                                        resultValues = "1,0,0"
                                    )
                                )
                            }
                        )
                        // Triggers the MEDIUM win effect.
                        DkButton(
                            "Medium won UI",
                            onClick = {
                                dispatch(
                                    setDebugResultWinEffect(
                                        winType = WinType.MEDIUM,
                                        resultValues = "1,0,0"
                                    )
                                )
                            }
                        )
                        // Triggers the LARGE win effect.
                        DkButton(
                            "Large won UI",
                            onClick = {
                                dispatch(
                                    setDebugResultWinEffect(
                                        winType = WinType.LARGE,
                                        resultValues = "1,0,0"
                                    )
                                )
                            }
                        )
                        // Triggers the VERY_LARGE win effect, the last of the four sizes offered
                        // here.
                        DkButton(
                            "Very large won UI",
                            onClick = {
                                dispatch(
                                    setDebugResultWinEffect(
                                        winType = WinType.VERY_LARGE,
                                        resultValues = "1,0,0"
                                    )
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
