/*
 * Renders a compact jackpot header tile and runs its contribution animation. It looks up a jackpot
 * in the game-data store by id and picks one pot with a shared rotating counter. It shows that
 * pot's name, amount and optional must-hit-by value, then either the user's contribution or an
 * opt-in prompt, depending on opt-in status. When the game-view store's animateJackpotContribution
 * flag turns true, the header pulses the contribution row. The private AnimatedContributionValue
 * floats a "+amount" label upward and, after 1.5 s, dispatches an action that clears the flag. The
 * preview wraps the header in a game-data store whose reducer returns the state unchanged.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvolia.app.theme.Grey300
import com.jalvolia.app.theme.grey400
import com.jalvolia.app.theme.yellow700
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.core.model.Pot
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameViewActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.LocalGameViewStore
import com.jalvolia.xit.gaming.casino.util.JackpotPotAmountHelper
import com.jalvolia.xit.gaming.casino.util.formatFullNumberCurrency
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun PCJPHeader(jalvoLiaJackpotId: String?, jackpotName: String = "") {

    // Two stores are read: the game-view store supplies the animation flag and receives actions,
    // while the game-data store supplies jackpots and the pot rotation counter.
    val dispatch = rememberDispatch(LocalGameViewStore)
    val viewState by LocalGameViewStore.current.stateFlow.collectAsStateWithLifecycle()
    val gameDataState by LocalGameDataStore.current.stateFlow.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()

    // When no jackpot is found for the id, jackpot is null and everything below falls back. The
    // name uses jackpotName, the amounts stay empty and the tile renders as not opted in.
    val jackpot: JalvoLiaJackpot? = gameDataState.jpIdToJalvoLiaJackpotMap[jalvoLiaJackpotId ?: ""]
    // The remember is keyed on both the counter and the jackpot, so a counter tick or a new
    // jackpot object picks the pot again; other recompositions reuse the previous pick.
    val pot: Pot? = remember(gameDataState.currentDisplayedJpPotIndexCounter, jackpot) {
        // The shared counter picks which pot to show and wraps with modulo, so every pot is shown
        // in turn; for example, counter 5 with 3 pots shows index 2. If pots is null or empty, pot is null.
        jackpot?.pots?.takeIf { it.isNotEmpty() }?.let { it[gameDataState.currentDisplayedJpPotIndexCounter % it.size] }
    }
    // Only an explicit OptedIn status counts as selected; any other status or a missing jackpot is
    // false. This flag chooses the background, the amount colours and which bottom row is shown.
    val selected = remember(jackpot?.userOptStatus) { jackpot?.userOptStatus == PCJPOptStatus.OptedIn }
    // A null pot list gives false, so the pot name is still shown when the jackpot is missing.
    val isSinglePotJackpot = remember(jackpot?.pots?.size) { jackpot?.pots?.size == 1 }

    val layoutBackgroundRepresentation = when (selected) {
        true -> painterResource(id = R.drawable.pcjp_background_check_tshape_gold)
        false -> painterResource(id = R.drawable.pcjp_background_nocheck_tshape_dark)
    }

    // Scale and shadowBlurRadius are written by the animations below and read by the contribution
    // row, which only appears when selected.
    var scale by remember { mutableStateOf(1f) }
    //Gold border shadow
    var shadowBlurRadius by remember { mutableStateOf(0.dp) }

    // The effect restarts whenever the flag changes, and it does nothing when the flag is false.
    // The animations run in the composition scope rather than the effect's own scope, so they keep
    // running after the flag is cleared and the effect restarts.
    LaunchedEffect(viewState.animateJackpotContribution) {
        if (viewState.animateJackpotContribution){
            // The scale and border coroutines run concurrently, each for 1500 ms. Scale rises from
            // 1 to 1.2 over 750 ms, then returns to 1 over the next 750 ms.
            scope.launch {
                animate(
                    initialValue = 1f,
                    targetValue = 1.2f,
                    animationSpec = tween(
                        durationMillis = 750,
                        easing = FastOutSlowInEasing
                    )
                ) { value, _ -> scale = value }
                animate(
                    initialValue = 1.2f,
                    targetValue = 1f,
                    animationSpec = tween(
                        durationMillis = 750,
                        easing = LinearOutSlowInEasing
                    )
                ) { value, _ -> scale = value }
            }

            // Gold Border
            scope.launch {
                // Blur rises from 0 to 10 and back, 750 ms each way. It is stored as dp but read
                // back through .value, so the Shadow gets the plain number as its blur radius.
                animate(
                    initialValue = 0f,
                    targetValue = 10f,
                    animationSpec = tween(750)
                ) { value, _ -> shadowBlurRadius = value.dp }
                animate(
                    initialValue = 10f,
                    targetValue = 0f,
                    animationSpec = tween(750)
                ) { value, _ -> shadowBlurRadius = value.dp }
            }
        }
    }

    // The tile is a fixed 200 by 50 dp, and a tap anywhere on it dispatches ToggleExpanded to the
    // game-view store.
    Box(
        Modifier
            .height(50.dp)
            .width(200.dp)
            .fillMaxSize()
            .clickable { dispatch(GameViewActions.ToggleExpanded) }
    ){
        // The gold or dark background fills the tile and is clipped to the theme's large shape.
        Image(
            painter = layoutBackgroundRepresentation,
            contentDescription = null,
            modifier = Modifier.fillMaxSize().clip(MaterialTheme.shapes.large),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.fillMaxSize().padding(0.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.width(200.dp).padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // The icon and its trailing spacer appear only when the pot has a must-hit-by
                // amount, and the icon variant follows the selected state.
                pot?.mustHitByAmount?.let {
                    Image(
                        painter = painterResource(id = if (selected) R.drawable.mhb_amount_icon else R.drawable.mhb_amount_icon_white),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp).align(Alignment.CenterVertically)
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                }

                // Hide Name if JP has a single pot
                if (!isSinglePotJackpot) {
                    // With weight(1f, false) the name shrinks and ellipsizes on one line, leaving
                    // room for the amount. If there is no pot, the name falls back to jackpotName.
                    Text(
                        text = pot?.name ?: jackpotName,
                        modifier = Modifier.weight(1f, false),
                        color = Color.White,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                Spacer(modifier = Modifier.width(2.dp))
                // The amount is empty when there is no pot or amount. Its font is 16 sp only for a
                // single-pot jackpot without a must-hit line, for example one pot with
                // mustHitByAmount null; in every other case it is 10 sp.
                Text(
                    text = pot?.amount?.let { formatFullNumberCurrency(it.toDouble()) } ?: "",
                    color = if (selected) yellow700 else grey400,
                    fontSize =  if (isSinglePotJackpot && pot?.mustHitByAmount == null ) 16.sp else 10.sp,
                    fontWeight = FontWeight.Normal
                )
            }

            // This second line shows a description and the formatted must-hit-by amount, and it
            // appears only when the pot has one.
            pot?.mustHitByAmount?.let {
                Spacer(modifier = Modifier.height(2.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.must_hit_by_amount_description),
                        color = Color.White,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Normal
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = formatFullNumberCurrency(it.toDouble()),
                        color = if (selected) yellow700 else grey400,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }

            Spacer(modifier = Modifier.height(1.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Opted-in users see their contribution, and everyone else sees the opt-in prompt.
                if (selected) {
                    // The Box stacks the floating "+amount" label over the scaled contribution
                    // row, both centered.
                    Box(contentAlignment = Alignment.Center) {
                        Row(
                            modifier = Modifier.fillMaxWidth().scale(scale),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(id = R.string.jackpot_amount_wagered),
                                color = grey400,
                                fontSize = 8.sp,
                                fontWeight = FontWeight.Normal,
                                style = TextStyle(
                                    shadow = Shadow(color = Color.White, blurRadius = shadowBlurRadius.value)
                                )
                            )
                            // The helper receives null when there is no jackpot, and the shadow
                            // blur is the one animated above.
                            Text(
                                text = JackpotPotAmountHelper.getFormattedContributionValue(
                                    jackpot?.contributionValue?.toFloat()
                                ),
                                color = Grey300,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Normal,
                                style = TextStyle(
                                    shadow = Shadow(color = Color.White, blurRadius = shadowBlurRadius.value)
                                )
                            )
                        }
                        // A missing jackpot shows a contribution of 0.0; the label stays invisible
                        // unless the flag is animating.
                        AnimatedContributionValue(
                            jackpotContribution = jackpot?.contributionValue ?: 0.0
                        )
                    }
                } else {
                    Text(
                        text = stringResource(id = R.string.jackpot_opt_in),
                        color = grey400,
                        fontSize = 8.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    }
}

/**
 * Shows the latest contribution as a "+amount" label that fades in, drifts up 20 dp and fades out
 * each time the game-view store's flag turns true. After 1.5 s it clears the flag itself.
 */
@Composable
private fun AnimatedContributionValue(jackpotContribution: Double) {
    val dispatch = rememberDispatch(LocalGameViewStore)
    val state by LocalGameViewStore.current.stateFlow.collectAsStateWithLifecycle()

    // Alpha starts at 0, so the label is invisible except while it animates.
    var alpha by remember { mutableStateOf(0f) }
    var offsetY by remember { mutableStateOf(0f) }
    val animate = state.animateJackpotContribution

    // These three coroutines are children of the effect, so they are cancelled when the key
    // changes. Clearing the flag at 1500 ms therefore restarts the effect with false, leaving
    // alpha at 0 and offsetY at -20 until the next run resets them.
    LaunchedEffect(animate) {
        if(state.animateJackpotContribution) {
            launch {
                // The fade in takes 500 ms and the fade out 1000 ms, so the fade totals 1500 ms,
                // the same as the drift and the clear delay.
                animate(
                    initialValue = 0f,
                    targetValue = 1f,
                    animationSpec = tween(500)
                ) { value, _ -> alpha = value }

                animate(
                    initialValue = 1f,
                    targetValue = 0f,
                    animationSpec = tween(1000)
                ) { value, _ -> alpha = value }
            }

            launch {
                // Negative y moves the label upward: 0 to -20 dp over 1500 ms.
                animate(
                    initialValue = 0f,
                    targetValue = -20f,
                    animationSpec = tween(1500)
                ) { value, _ -> offsetY = value }
            }

            launch {
                // The wait matches the full fade and drift, so the flag is cleared only after the
                // label has faded out.
                delay(1500)
                withContext(Dispatchers.Main) {
                    // The clear action is dispatched on the main dispatcher; flipping the flag
                    // also restarts PCJPHeader's effect, which does nothing while the flag is
                    // false.
                    dispatch(GameViewActions.ClearContributionValueAnimation)
                }
            }
        }

    }

    // The "+" prefix marks the value as an added contribution and not a pot total.
    Text(
        text = "+" + formatFullNumberCurrency(jackpotContribution),
        modifier = Modifier.offset(y = offsetY.dp).alpha(alpha),
        color = Color.White,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold
    )
}

@Preview
@Composable
fun PreviewCustomComposable() {
    // A default GameDataState with a reducer that returns the state unchanged, plus a null id,
    // renders the fallback header with no jackpot data.
    StoreProvider(
        LocalGameDataStore,
        createStore({ state: GameDataState, _: Action -> state }, GameDataState())
    ) {
        PCJPHeader(jalvoLiaJackpotId = null)
    }
}
