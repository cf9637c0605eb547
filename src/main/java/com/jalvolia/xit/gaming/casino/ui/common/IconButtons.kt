/*
 * Provides two small circular Material 3 buttons, one with a close icon and one with an info icon,
 * plus a preview that stacks them. Both pass the caller's colours into the button colours and zero
 * the content padding, and neither gives its icon a content description.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.core.theme.Grey500
import com.jalvolia.xit.gaming.core.theme.Grey900

/**
 * The diameter comes from size and is added after any caller modifiers. The container colour
 * defaults to unspecified and the content colour to Grey900.
 */
@Composable
fun CloseButton(
    modifier: Modifier = Modifier,
    size: Dp = 14.dp,
    contentColor: Color = Grey900,
    containerColor: Color = Color.Unspecified,
    onClick: () -> Unit
) {
    // Content padding is zeroed so the icon is laid out across the whole circle rather than inside
    // the button's default padding.
    Button(
        onClick = onClick,
        modifier = modifier
            .size(size = size),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null
        )
    }
}

/**
 * Built like CloseButton, but its diameter is fixed at 16 dp instead of coming from a parameter.
 */
@Composable
fun InfoButton(
    modifier: Modifier = Modifier,
    contentColor: Color = Grey900,
    containerColor: Color = Color.Unspecified,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .size(size = 16.dp),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        Icon(
            imageVector = Icons.Filled.Info,
            contentDescription = null
        )
    }
}

/**
 * Shows the default info button, one on a Grey500 container and a 24 dp close button, spaced 5 dp
 * apart.
 */
@Composable
@Preview
fun InfoButtonPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(5.dp)
    ) {
        InfoButton(
            onClick = {}
        )
        InfoButton(
            containerColor = Grey500,
            onClick = {}
        )
        CloseButton(size = 24.dp, onClick = {})
    }
}
