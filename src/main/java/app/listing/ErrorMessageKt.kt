/*
 * Shows an error text in a Snackbar, centred vertically in a column that fills the available
 * space.
 */
package app.listing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable fun ErrorMessage(errorText: String) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center
    ) {
        // The Snackbar is placed directly rather than shown through a SnackbarHost, so it stays
        // visible as long as ErrorMessage is composed.
        Snackbar(
            modifier = Modifier.padding(SearchDimens.large)
        ) {
            Text(
                text = errorText,
                modifier = Modifier.padding(SearchDimens.small)
            )
        }
    }
}
