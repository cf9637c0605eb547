/*
 * Draws the layer behind a swipe-to-dismiss notification, choosing its colour, icon and label from
 * the current swipe direction. dismissHorizontalAlignmentAsState reads the swipe state. It calls
 * onDismiss when the swipe has settled on the dragged direction, and otherwise picks a target
 * bias. animateHorizontalAlignmentAsState animates that bias into a BiasAlignment, which places
 * the TextIcon column inside the coloured row. TextIcon stacks an image above a label.
 */
package com.jalvolia.marketingplatformsdk.notification.presentation.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SwipeToDismissBoxValue as DismissDirection
import androidx.compose.material3.SwipeToDismissBoxState as DismissState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.marketingplatformsdk.R
import com.jalvolia.marketingplatformsdk.core.theme.error
import com.jalvolia.marketingplatformsdk.core.theme.info

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun NotificationDismissBackground(
    dismissState: DismissState,
    startToEndText: String,
    endToStartText: String,
    onDismiss: (DismissDirection) -> Unit,
    modifier: Modifier = Modifier
) {
    val direction = dismissState.dismissDirection

    // Settled maps to Transparent, so nothing shows behind the item while it is not being dragged.
    val color = when (direction) {
        DismissDirection.StartToEnd -> Color.info
        DismissDirection.EndToStart -> Color.error
        DismissDirection.Settled -> Color.Transparent
    }

    // This is computed once, before the Row, so the single animated alignment serves whichever
    // branch below is drawn.
    val horizontalAlignment by dismissState.dismissHorizontalAlignmentAsState(direction, onDismiss)

    Row(
        modifier = modifier
            .fillMaxSize()
            .background(color)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Direction holds one value, so at most one of these two branches renders, and Settled
        // renders neither.
        if (direction == DismissDirection.StartToEnd) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = horizontalAlignment
            ) {
                TextIcon(
                    painter = painterResource(R.drawable.envelopeopen),
                    text = startToEndText,
                    contentDescription = "mark-as-read",
                )
            }
        }

        if (direction == DismissDirection.EndToStart) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = horizontalAlignment
            ) {
                TextIcon(
                    painter = painterResource(R.drawable.trash),
                    text = endToStartText,
                    contentDescription = "mark-as-delete"
                )
            }
        }
    }

}

/**
 * The receiver is the target bias. animateFloatAsState moves toward it whenever it changes, so a
 * change from 0f to -1f slides the content from the centre to the start rather than jumping.
 */
@Composable
private fun Float.animateHorizontalAlignmentAsState(): State<BiasAlignment.Horizontal> {
    val bias by animateFloatAsState(this)
    // The bias becomes a BiasAlignment.Horizontal, where -1 is the start edge, 0 the centre and 1
    // the end edge.
    return remember(bias) { derivedStateOf { BiasAlignment.Horizontal(bias) } }
}

// Notifies onDismiss once the swipe settles on a dismissed value; otherwise
// picks the horizontal bias the swipe content is animated towards.
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun DismissState.dismissHorizontalAlignmentAsState(
    direction: DismissDirection?,
    onDismiss: (DismissDirection) -> Unit,
): State<BiasAlignment.Horizontal> {
    // With no drag in progress, the content eases back to the centre.
    if (direction == null || direction == DismissDirection.Settled) {
        return 0f.animateHorizontalAlignmentAsState()
    }

    // isDismissed is true only once currentValue has settled on the value matching the direction
    // being dragged.
    val isDismissed = currentValue == if (direction == DismissDirection.StartToEnd) {
        DismissDirection.StartToEnd
    } else {
        DismissDirection.EndToStart
    }

    // The block re-runs only when progress or isDismissed changes. onDismiss is called from inside
    // it, so it fires on each such change while isDismissed is true. A dismissed swipe leaves the
    // bias at 0f.
    val bias by remember(progress, isDismissed) {
        var targetBias = 0f
        if (isDismissed) {
            onDismiss(direction)
        } else if (progress < 0.5f || progress == 1f) {
            // EndToStart mirrors this with +1, which pins the content to the end edge.
            targetBias = if (direction == DismissDirection.StartToEnd) -1f else 1f
        }
        mutableStateOf(targetBias)
    }

    return bias.animateHorizontalAlignmentAsState()
}


@Composable
private fun TextIcon(
    painter: Painter,
    text: String,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
) {
    // The image and label sit 8dp apart and are centred horizontally within this column.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painter,
            contentDescription = contentDescription,
        )

        // The label is always white, whatever the theme, and uses the small style with an extra
        // 1sp of letter spacing.
        Text(
            text = text,
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall.copy(
                fontSize = 10.sp, lineHeight = 14.sp, letterSpacing = 1.sp
            )
        )
    }
}
