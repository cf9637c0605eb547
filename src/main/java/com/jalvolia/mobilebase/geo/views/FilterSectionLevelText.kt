/*
 * Renders a log level's title as text; Color.Unspecified makes the color fall back to the text
 * style or content color.
 */
package com.jalvolia.mobilebase.geo.views

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.jalvolia.libraries.logging.DkLogLevel

@Composable
private fun FilterSectionLevelText(filterOption: DkLogLevel) {
    Text(
      text = filterOption.title,
      color = Color.Unspecified,
    )
}
