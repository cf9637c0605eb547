/*
 * Adds a Modifier extension that behaves like clickable with a ripple. Each click goes to
 * OnClickEventDebounceCutter.processEvent, and the cutter decides whether onClick runs.
 */
package com.jalvolia.accountplatform.accountpage.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role
import com.jalvolia.accountplatform.accountpage.presentation.clickhandling.OnClickEventDebounceCutter
import com.jalvolia.accountplatform.accountpage.presentation.clickhandling.get

// Clickable whose clicks are passed through a shared debounce cutter
fun Modifier.clickableSingle(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        // These entries only feed debug inspection of the modifier and do not affect clicks.
        properties["enabled"] = enabled
        properties["onClickLabel"] = onClickLabel
        properties["role"] = role
        properties["onClick"] = onClick
    }
) {
    // remember keeps one cutter and one interaction source per composition position, so
    // recomposition does not replace them or reset the debounce.
    val cutter = remember { OnClickEventDebounceCutter.get() }
    // With Color.Unspecified the ripple uses its default color.
    val indication = ripple(color = Color.Unspecified)
    val interactionSource = remember { MutableInteractionSource() }
    Modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = { cutter.processEvent { onClick() } }
    )
}
