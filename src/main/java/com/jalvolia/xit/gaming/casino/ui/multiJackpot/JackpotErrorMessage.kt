/*
 * Renders a rounded grey error card for jackpot screens: a 24 dp icon, a message that can end in a
 * tappable link, and a call-to-action label on the right. JackpotErrorMessage lays out the row
 * and, unless durationMillis is null, calls ctaAction itself after a delay, so one callback serves
 * both a tap and auto-dismissal. JackpotErrorBodyText picks between plain and annotated text. In
 * the annotated case the link is styled and tagged by character range, and each tap is mapped back
 * to that range before clickableTextAction runs.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.core.theme.Grey0
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.delay

/**
 * The same tag is written onto the link range and looked up on tap. Both sides must use this
 * constant, or taps never match.
 */
private const val CLICKABLE_TEXT_TAG = "Clickable Text Tag"
/**
 * Default auto-dismiss delay of three seconds.
 */
private const val TOAST_DURATION_MILLIS = 3_000L

private val clickableTextStyle = SpanStyle(
    color = Color.Black,
    fontSize = 16.sp,
    fontFamily = FontFamily(Font(resId = com.jalvolia.xit.gaming.core.R.font.inter_bold))
)

private val ctaButtonTextStyle = TextStyle(
    color = Color.Black,
    fontSize = 16.sp,
    fontFamily = FontFamily(Font(resId = com.jalvolia.xit.gaming.core.R.font.inter_semibold)),
    lineHeight = 24.sp
)

/**
 * Kept as floats and turned into dp where used. The card's height is capped at this value, not
 * fixed to it.
 */
private const val ERROR_CARD_HEIGHT = 80f

private const val CORNER_RADIUS = 16f

@Composable
private fun JackpotErrorBodyText(
    modifier: Modifier,
    errorMessage: String,
    clickableText: String? = null,
    clickableTextAction: (() -> Unit)? = null,
) {
    // A non-null clickableText takes the annotated branch; plain Text is used whenever it is
    // absent.
    if (clickableText == null) {
        Text(
            text = errorMessage,
            modifier = modifier,
            style = jackpotToastTextStyle
        )
    } else {
        // The single space joins message and link, which is why the link range starts at
        // errorMessage.length + 1. Example: "Limit" and "Rules" give "Limit Rules", of length 11,
        // so the span covers offsets 6 to 11.
        val fullText = "$errorMessage $clickableText"
        val annotatedString = androidx.compose.ui.text.buildAnnotatedString {
            append(fullText)
            addStyle(
                clickableTextStyle,
                start = errorMessage.length + 1,
                end = fullText.length
            )
            addStringAnnotation(
                tag = CLICKABLE_TEXT_TAG,
                annotation = "",
                start = errorMessage.length + 1,
                end = fullText.length
            )
        }
        // getStringAnnotations with start and end both at the tapped offset returns only
        // annotations covering that character. Taps on the message part find none, so the action
        // is skipped. A null clickableTextAction also makes taps do nothing.
        ClickableText(
            text = annotatedString,
            modifier = modifier.testTag("clickable_text"),
            style = jackpotToastTextStyle,
            onClick = { offset ->
                annotatedString
                    .getStringAnnotations(CLICKABLE_TEXT_TAG, offset, offset)
                    .firstOrNull()?.let {
                        clickableTextAction?.invoke()
                    }
            }
        )
    }
}

@Composable
fun JackpotErrorMessage(
    modifier: Modifier = Modifier,
    errorMessage: String,
    @DrawableRes errorIcon: Int = R.drawable.warning,
    clickableText: String? = null,
    clickableTextAction: (() -> Unit)? = null,
    ctaText: String = stringResource(R.string.multi_jackpot_error_close),
    ctaAction: () -> Unit = {},
    durationMillis: Long? = TOAST_DURATION_MILLIS,
) {
    // Runs the CTA action automatically once the duration has elapsed
    LaunchedEffect(Unit) {
        // A null duration keeps the card until the CTA is tapped. The effect is keyed on Unit, so
        // the timer starts once when the card enters composition. If the card leaves composition
        // first, the timer is cancelled without calling ctaAction.
        if (durationMillis != null) {
            delay(durationMillis)
            ctaAction()
        }
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = ERROR_CARD_HEIGHT.dp)
            .clip(RoundedCornerShape(CORNER_RADIUS.dp))
            .background(Grey0)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services.
        Image(
            painterResource(errorIcon),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        // weight(1f) gives the text the width left between the icon and the CTA label, keeping the
        // label at the row's end.
        JackpotErrorBodyText(
            modifier = Modifier.weight(1f),
            errorMessage = errorMessage,
            clickableText = clickableText,
            clickableTextAction = clickableTextAction
        )
        // Tapping the label calls the same ctaAction that the timer calls.
        Text(
            text = ctaText,
            modifier = Modifier.clickable(onClick = ctaAction),
            style = ctaButtonTextStyle
        )
    }
}

@Preview
@Composable
private fun JackpotErrorMessagePreview() {
    // Shows two variants: one with a link and the default close label, one with a relaunch label
    // and no link. Both use the default three-second timer with a no-op action.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        JackpotErrorMessage(
            errorMessage = stringResource(R.string.jackpot_error_max_limit_reached),
            clickableText = stringResource(R.string.multi_jackpot_error_see_rules)
        )
        JackpotErrorMessage(
            errorMessage = stringResource(R.string.jackpot_error_opted_in_paused),
            ctaText = stringResource(R.string.multi_jackpot_error_relaunch)
        )
    }
}
