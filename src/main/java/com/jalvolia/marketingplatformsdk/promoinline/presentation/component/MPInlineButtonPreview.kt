/*
 * Compose preview that stacks three MPInlineButton instances, one for each MPAsyncButtonState
 * value, so the default, loading and success looks can be compared side by side.
 */
package com.jalvolia.marketingplatformsdk.promoinline.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview(showBackground = true)
@Composable
internal fun MPInlineButtonPreview() {
    // Buttons are spaced 20 dp apart and centred vertically when the column is taller than its
    // content. They are aligned to the start edge.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start
    ) {
        // This button omits asyncButtonState and so shows its default. Every click action here is
        // a no-op.
        MPInlineButton(title = "Opt In", clickAction = {})
        MPInlineButton(title = "Opt In", asyncButtonState = MPAsyncButtonState.Loading, clickAction = {})
        MPInlineButton(title = "Opt In", asyncButtonState = MPAsyncButtonState.Success, clickAction = {})
    }
}
