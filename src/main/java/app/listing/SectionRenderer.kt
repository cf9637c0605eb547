package app.listing

import androidx.compose.runtime.Composable
import model.SectionItem
import model.Selection
import r0.m1_2
import sections.SectionList
import z4.y_2

// Renders the section list again with the stored change flags.
internal class SectionRenderer(
    private val sections: Map<String, List<SectionItem>>,
    private val state: m1_2<Selection>,
    private val navigator: y_2,
    private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        // Bit 0 is forced on, so 4 becomes 5. Flags come before state, navigator and sections.
        SectionList(changedFlags or 1, state, navigator, sections)
    }
}
