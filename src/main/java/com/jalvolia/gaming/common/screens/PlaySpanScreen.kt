/*
 * Builds a scrolling developer page that reports PlaySpan SDK status and lets the user run a
 * restriction check. PlaySpanScreen takes two Hilt view models and collects the manager's
 * daemon-running flow as Compose state. It also keeps a remembered event state that is replaced on
 * every event from the manager's shared flow. Each status row is drawn by PlaySpanScreenRowView
 * inside the layout from SdkStatusColumn, and optional rows appear only once their field has a
 * value.
 */
package com.jalvolia.gaming.common.screens

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigViewModel
import com.jalvolia.mobilebase.playspan.viewmodel.PlaySpanPageViewModel
import com.jalvolia.xit.gaming.core.theme.dkColors
import com.jalvolia.xit.gaming.core.theme.text_size_14
import com.jalvolia.xit.gaming.core.theme.text_size_18
import com.jalvolia.xit.gaming.core.theme.spacingDimensions
import com.jalvolia.xit.gaming.core.ui.common.DkButton
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The lint suppression covers reading appConfigViewModel.stateFlow.value directly, which does not
 * subscribe, so the site experience row refreshes only when something else triggers recomposition.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun PlaySpanScreen() {
    val appConfigViewModel: AppConfigViewModel = hiltViewModel()
    val playSpanPageViewModel: PlaySpanPageViewModel = hiltViewModel()

    // Starts from the model's default state and survives recomposition; each event replaces it
    // with a copy so readers of .value recompose.
    var playspanEventMutableState =
        remember { mutableStateOf(com.jalvolia.mobilebase.playspan.model.PlaySpanEventState()) }

    var playSpanManager = playSpanPageViewModel.playSpanManager

    val isPlayspanDaemonActiveStateFlow = playSpanManager.isPlayspanDaemonRunningStateFlow.collectAsState()

    val checkIfPlayspanIsRestrictedResult = remember { mutableStateOf(false) }


    // The Unit key starts collection once when the screen enters composition and cancels it when
    // the screen leaves.
    LaunchedEffect(key1 = Unit) {
        launch {
            // With collectLatest, an event that arrives while the previous handler runs cancels
            // that handler; since the handler is one assignment, each event simply overwrites the
            // state.
            playSpanManager.playspanManagerEventSharedFlow.collectLatest {
                // The date is when this screen received the event, not when the call happened.
                // Without an active PlaySpan the key becomes an empty string, which hides the
                // client key row below.
                playspanEventMutableState.value = playspanEventMutableState.value.copy(result = it, resultReceivedDate = Date(), activePlaySpanClientKey = playSpanManager.activePlayspan?.clientKey ?: "")
            }
        }
    }
    SdkStatusColumn(title = "PlaySpan SDK Status") {
        Column(
            Modifier.padding(8.dp)
        ) {
            PlaySpanScreenRowView(
                name = "Current Site Experience: ",
                value = appConfigViewModel.stateFlow.value.siteExperience.toString()
            )
            PlaySpanScreenRowView(
                name = "Is the daemon running: ",
                value = isPlayspanDaemonActiveStateFlow.value.toString()
            )
            // The row is skipped while there is no result or no status; the placeholder text shows
            // only if the status's string form is empty.
            val playspanCallStatus = playspanEventMutableState.value.result?.playspanCallStatus
            if(playspanCallStatus != null) {
                val playspanCallStatus = playspanEventMutableState.value.result?.playspanCallStatus.toString()
                PlaySpanScreenRowView(
                    name = "Most Recent Playspan call status: ",
                    value = if(playspanCallStatus.isEmpty()) "No recent playspan result" else playspanCallStatus
                )
            }


            val playspanCallType = playspanEventMutableState.value.result?.playspanCallType
            if(playspanCallType != null) {
                PlaySpanScreenRowView(
                    name = "Last playspan call type: ",
                    value = playspanCallType.toString()
                )
            }
            val playspanEntrypoint = playspanEventMutableState.value.result?.playspanEntrypoint
            if(playspanEntrypoint != null) {
                PlaySpanScreenRowView(
                    name = "Last playspan entrypoint: ",
                    value = playspanEntrypoint.toString()
                )
            }
            // Null until the first event arrives, since every event sets this date.
            val resultReceivedDate = playspanEventMutableState.value.resultReceivedDate
            if(resultReceivedDate != null) {
                PlaySpanScreenRowView(
                    name = "Last playspan result received at: ",
                    value = resultReceivedDate.toString()
                )
            }
            if(playspanEventMutableState.value.activePlaySpanClientKey.isNotEmpty()) {
                PlaySpanScreenRowView(
                    name = "Last playspan's client key: ",
                    value = playspanEventMutableState.value.activePlaySpanClientKey
                )
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
        Column(
            Modifier.padding(4.dp)
        ) {
            // The click runs the check synchronously and stores the Boolean in remembered state,
            // so the label reads false until the first press and then shows the latest result.
            DkButton(
                text = "Check PlaySpan Is Restricted : ${checkIfPlayspanIsRestrictedResult.value}",
                onClick = {
                    checkIfPlayspanIsRestrictedResult.value = playSpanPageViewModel.checkIfPlayspanIsRestricted()
                })
            // Read during composition, so this row changes only when the screen recomposes for
            // another reason.
            PlaySpanScreenRowView(
                name = "Active Play Span: ",
                value = playSpanPageViewModel.activePlayspan.toString()
            )
        }
    }
}

/** A developer page's scrolling column: its [title], then [content]. */
@Composable
fun SdkStatusColumn(title: String, content: @Composable ColumnScope.() -> Unit) {
    // Padding comes before background, so the margin stays outside the background colour;
    // verticalScroll comes last so the title and all content scroll together.
    Column(
        modifier = Modifier
            .padding(horizontal = spacingDimensions.medium, vertical = spacingDimensions.small)
            .background(dkColors.background)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(4.dp),
            fontSize = text_size_18
        )
        content()
    }
}

/**
 * Draws one status entry as a white card with the bold name above the value, followed by a 4dp
 * gap.
 */
@Composable
fun PlaySpanScreenRowView(
    name: String,
    value: String
) {
    // The white rectangle covers the full size, and the two 4dp paddings after it inset the card
    // by 8dp in total. Because both colours are white, the inset only adds spacing.
    Card(
        modifier = Modifier
            .background(Color.White, RectangleShape)
            .padding(4.dp)
            .padding(4.dp)
            .fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
            contentColor = Color.Black
        )
    ) {
        Column {
            Text(
                text = name,
                fontSize = text_size_18,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = value,
                fontSize = text_size_14,
                fontWeight = FontWeight.Normal
            )
        }
    }
    // The spacer sits outside the card and is emitted into the caller's column, so consecutive
    // rows are 4dp apart.
    Spacer(modifier = Modifier.height(4.dp))
}
