/*
 * Keeps the section map, selection state, navigator and change flags, so that a later composable
 * call can draw SectionList with them.
 */
package app.listing

import androidx.compose.runtime.Composable
import model.SectionItem
import model.Selection
import androidx.compose.runtime.MutableState
import sections.SectionList
import androidx.navigation.NavHostController

// Renders the section list again with the stored change flags.
internal class SectionRenderer(
    private val sections: Map<String, List<SectionItem>>,
    private val state: MutableState<Selection>,
    private val navigator: NavHostController,
    private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        // Sets bit 0 of the stored flags before the call: for example 4 becomes 5, while 5 stays
        // 5.
        SectionList(changedFlags or 1, state, navigator, sections)
    }
}
