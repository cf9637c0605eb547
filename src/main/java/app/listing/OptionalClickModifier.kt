/*
 * Makes a modifier fill the available width, and adds click handling only when a callback is
 * supplied.
 */
package app.listing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.OptionalClickModifier(onClick: (() -> Unit)?): Modifier {
    return composed {
        // With no callback, clickable is not applied, so the element has no ripple and no click
        // semantics.
        if (onClick == null) {
            fillMaxWidth()
        } else {
            fillMaxWidth().clickable(onClick = onClick)
        }
    }
}
