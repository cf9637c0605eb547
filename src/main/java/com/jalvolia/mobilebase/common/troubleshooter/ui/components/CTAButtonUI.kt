/*
 * Draws one call-to-action button from a CTAButton item. It derives a test tag from the title,
 * reads the button state live from the item's flow, and picks primary or ghost styling from the
 * CTA kind.
 */
package com.jalvolia.mobilebase.common.troubleshooter.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.jalvolia.app.theme.sizing_dimen_16
import com.jalvolia.mobilebase.common.troubleshooter.ui.builder.CTA
import com.jalvolia.mobilebase.common.troubleshooter.ui.builder.CTAButton
import com.jalvolia.mobilebase.common.ui.components.ButtonState
import com.jalvolia.mobilebase.common.ui.components.ButtonType
import com.jalvolia.mobilebase.common.ui.components.DkButton

@Composable
public fun CTAButtonUI(item: CTAButton) {

    // Each run of whitespace becomes one hyphen and the result is lowercased, so "Restart  Your
    // Router" gives "restart-your-router"; only an empty title falls back to the fixed default
    // tag.
    val testTag = if (item.title.isNotEmpty()) {
        "${item.title.replace(Regex("\\s+"), "-").lowercase()}"
    } else {
        "default-cta-button-test-tag"
    }
    DkButton(
        title = item.title,
        clickAction = { item.action(item.title) },
        modifier = Modifier.testTag(testTag),
        false,
        state = item.state.collectAsState().value,
        type = if (item.cta == CTA.Primary) {
            ButtonType.Primary
        } else {
            ButtonType.Ghost
        }
    )
    // Each button adds its own trailing gap, so a list of buttons comes out evenly spaced.
    Spacer(modifier = Modifier.height(sizing_dimen_16))
}
