package app.listing

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.ui.ComponentCardTitle

/**
 * Delegates straight to the shared ComponentCardTitle composable with the given string.
 */
@Composable
internal fun TextContent(titleTextString: String) {
    ComponentCardTitle(titleTextString)
}
