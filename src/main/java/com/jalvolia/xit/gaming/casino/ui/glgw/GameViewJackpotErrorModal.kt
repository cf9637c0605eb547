/*
 * Shows a jackpot error in a modal bottom sheet with a fixed title, a caller-supplied description
 * and two buttons. Closing the sheet and pressing the first button both call onDismiss, and the
 * second button calls onReturnToLobby. No code here hides the sheet, so the caller decides when to
 * drop it from composition, usually in those callbacks.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.core.theme.Grey700
import com.jalvolia.xit.gaming.core.theme.Grey900
import com.jalvolia.xit.gaming.core.theme.InterTypography
import com.jalvolia.xit.gaming.core.theme.Transparent
import com.jalvolia.xit.gaming.core.theme.white
import com.jalvolia.xit.gaming.core.ui.common.AsyncButtonState
import com.jalvolia.xit.gaming.core.ui.common.ButtonShape
import com.jalvolia.xit.gaming.core.ui.common.ButtonSize
import com.jalvolia.xit.gaming.core.ui.common.ButtonState
import com.jalvolia.xit.gaming.core.ui.common.ButtonType
import com.jalvolia.xit.gaming.core.ui.common.DkButton

/**
 * Title style, held at file level so each recomposition reuses one instance instead of building a
 * new TextStyle.
 */
private val titleTextStyle = TextStyle(
    color = Color.White,
    fontSize = 20.sp,
    fontWeight = FontWeight.SemiBold,
    lineHeight = 28.sp,
    textAlign = TextAlign.Start,
)
/**
 * Description style: the same white, start-aligned text as the title, but smaller and at normal
 * weight.
 */
private val descriptionTextStyle = TextStyle(
    color = Color.White,
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    lineHeight = 24.sp,
    textAlign = TextAlign.Start,
)

/**
 * By default the description is empty and both callbacks do nothing. The default sheetState skips
 * the partially expanded stop, so the sheet opens fully expanded; a caller can pass its own state
 * to hide the sheet with an animation before removing it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GameViewJackpotErrorModal(
    errorDescriptionText: String? = "",
    onDismiss: () -> Unit = {},
    onReturnToLobby: () -> Unit = {},
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
) {
    // A swipe down, a back press or a tap on the scrim all reach onDismiss, the same callback as
    // the continue button.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState
    ) {
        // A fixed width of 332dp keeps the text and buttons at one width on every screen size,
        // inside 20dp side padding.
        Column(
            modifier = Modifier.width(332.dp).padding(
                vertical = 15.dp,
                horizontal = 20.dp,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = stringResource(id = R.string.jackpot_error_modal_title), style = titleTextStyle)

            Spacer(modifier = Modifier.height(14.dp))

            // A null description shows as empty text, so the title and spacers keep their
            // positions.
            Text(text = errorDescriptionText ?: "", style = descriptionTextStyle)

            Spacer(modifier = Modifier.height(48.dp))

            // The primary continue button is white-filled and passes onDismiss straight through.
            DkButton(
                text = stringResource(id = R.string.jackpot_error_modal_continue_cta),
                onClick = onDismiss,
                asyncButtonState = AsyncButtonState.Default,
                state = ButtonState.Active,
                type = ButtonType.Custom,
                size = ButtonSize.ExtraLarge,
                shape = ButtonShape.Rounded,
                customButtonColor = Color.White,
                customTextColor = Grey900,
                customBorderColor = Color.White,
                typography = InterTypography
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The secondary button is transparent with a grey border and white text, and it alone
            // leads back to the lobby.
            DkButton(
                text = stringResource(id = R.string.jackpot_error_modal_return_to_lobby_cta),
                onClick = onReturnToLobby,
                asyncButtonState = AsyncButtonState.Default,
                state = ButtonState.Active,
                type = ButtonType.Custom,
                size = ButtonSize.ExtraLarge,
                shape = ButtonShape.Rounded,
                customButtonColor = Transparent,
                customTextColor = white,
                customBorderColor = Grey700,
                typography = InterTypography
            )
        }
    }

}
