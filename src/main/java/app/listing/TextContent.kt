package app.listing

import androidx.compose.runtime.Composable
import common.TitleText

/**
 * Delegates straight to the shared TitleText composable with the given string.
 */
@Composable
internal fun TextContent(titleTextString: String) {
    TitleText(titleTextString)
}
