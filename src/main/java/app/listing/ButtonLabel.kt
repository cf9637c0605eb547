/*
 * Shows a button's text in the primaryVariant color of the surrounding MaterialTheme.
 */
package app.listing

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun ButtonLabel(buttonText: String) {
    Text(
        text = buttonText,
        color = MaterialTheme.colors.primaryVariant
    )
}
