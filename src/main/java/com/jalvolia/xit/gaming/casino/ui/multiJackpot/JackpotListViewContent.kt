package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.model.JackpotContext
import com.jalvolia.xit.gaming.casino.ui.common.CloseButton
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewAction
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotListViewStore
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.theme.Grey300
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The body of [JackpotListView], drawn inside both the list view store and the multi-jackpot
 * store. The sections themselves are drawn by [JackpotListViewSections].
 *
 * Only previews leave the context out; they are drawn as the game info modal's list.
 * The opt-in tooltip waits while the first-time modal is up; whether the user has already seen
 * it is checked by each section.
 */
@Composable
internal fun JackpotListViewContent(
    modifier: Modifier,
    gameGuid: String,
    jackpotContext: JackpotContext?,
    scrollToJackpotId: String,
    updateOffsets: (Double, Double) -> Unit,
    dispatch: (Action) -> Unit,
    coroutineScope: CoroutineScope,
    shouldShowFirstTimeModal: Boolean,
) {
    val shouldShowJackpotFirstTimeModal = rememberUpdatedState(shouldShowFirstTimeModal)
    JackpotListViewSections(
        coroutineScope = coroutineScope,
        jackpotContext = jackpotContext ?: JackpotContext.GameInfoModal,
        gameGuid = gameGuid,
        listViewDispatch = dispatch,
        modifier = modifier,
        shouldShowJackpotFirstTimeModal = shouldShowJackpotFirstTimeModal,
        scrollToJackpotId = scrollToJackpotId,
        updateOffsets = updateOffsets,
        shouldShowOptInAvailableJackpotToolTip = !shouldShowFirstTimeModal,
    ).invoke()
}

/**
 * The jackpot first-time modal in a bottom sheet. However it is closed (close button, swipe or
 * tap outside), the modal is recorded as seen and the list view store stops asking for it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun JackpotFirstTimeModalWithBottomSheet() {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val dispatch = rememberDispatch(LocalJackpotListViewStore)
    val onDismiss = remember(dispatch) {
        {
            dispatch(JackpotListViewAction.SaveHasSeenJackpotFirstTimeModal(true))
            dispatch(JackpotListViewAction.SetShouldShowJackpotFirstTimeModal(false))
        }
    }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.Black,
        dragHandle = null,
    ) {
        JackpotFirstTimeModal(
            onClose = {
                // The sheet slides away first; the store is told once it is hidden.
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (!sheetState.isVisible) {
                        onDismiss()
                    }
                }
            }
        )
    }
}

@Composable
private fun JackpotFirstTimeModal(onClose: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            JackpotHubHeader()
            Text(
                text = stringResource(R.string.jackpot_information),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(R.font.inter_semibold)),
                    textAlign = TextAlign.Center,
                ),
            )
            Text(
                text = stringResource(R.string.jackpot_first_time_modal_description),
                modifier = Modifier.padding(horizontal = 24.dp),
                style = TextStyle(
                    color = Grey300,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                ),
            )
        }
        CloseButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp),
            size = 24.dp,
            onClick = onClose,
        )
    }
}
