/*
 * Shows one entry of an action-to-count list as clickable text, the formatted action name followed
 * by the count in parentheses. Clicking runs an EnumActionHandler for that action with the shared
 * state and navigator.
 */
package app.listing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.listing.model.ListingAction
import app.listing.model.ListingState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import java.util.Locale

// Renders a category with its count; the name is lower-cased with its first letter title-cased.
internal class MapEntryItemRenderer(
    private val entries: List<Map.Entry<ListingAction, Int>>,
    private val state: MutableState<ListingState>,
    private val navigator: NavHostController
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val (entry, count) = entries[index]

        // Example: a name of "RECENT" with count 4 is lower-cased to "recent", then its first
        // character becomes "R", giving "Recent (4)".
        val formattedName = entry.name
            .lowercase(Locale.getDefault())
            .run {
                if (isNotEmpty()) buildString {
                    val firstChar = first()
                    append(
                        firstChar.toString().uppercase(Locale.getDefault()).let {
                            // One character can uppercase to several, as 'ß' becomes "SS"; the
                            // first is kept and the rest lower-cased to give "Ss", except U+0149,
                            // which keeps its full uppercase form.
                            if (it.length > 1) {
                                when (firstChar) {
                                    '\u0149' -> it
                                    else -> it[0] + it.substring(1).lowercase()
                                }
                            } else {
                                // If the default locale's uppercase equals the root-locale one,
                                // the Unicode title-case character is used instead, which differs
                                // for letters such as 'ǆ' (title case 'ǅ'). A locale-specific
                                // result, such as Turkish 'i' to 'İ', is kept.
                                it.takeIf { upper -> upper != firstChar.toString().uppercase(Locale.ROOT) }
                                    ?: firstChar.titlecaseChar().toString()
                            }
                        }
                    )
                    // Only the first character is changed; the rest stays lower-cased, and an
                    // empty name is returned unchanged.
                    append(substring(1))
                } else this
            }

        ClickableText(
            text = "$formattedName ($count)",
            onClick = EnumActionHandler(
                viewModelState = state,
                action = entry,
                navController = navigator
            )
        )
    }
}
