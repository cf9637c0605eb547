/*
 * Draws one metadata item inside a lazy list as a padded, vertically centred row that shows its
 * name in bold serif text.
 */
package app.listing

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.metadata.MetadataItem
import androidx.compose.foundation.lazy.LazyItemScope

@Composable fun MetadataItemRow(
    source: LazyItemScope,
    metadata: MetadataItem
) {
    // fillParentMaxWidth exists only inside LazyItemScope, so the scope passed in is entered with
    // with() to build a modifier as wide as the list.
    Row(
        modifier = with(source) { Modifier.fillParentMaxWidth() }.padding(SearchDimens.large),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 1 with fill lets the name take all the width left in the row, which limits
        // how wide long names can grow.
        Text(
            text = metadata.name,
            modifier = Modifier.padding(start = SearchDimens.large, end = SearchDimens.large).weight(1f, fill = true),
            style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Serif)
        )
    }
}
