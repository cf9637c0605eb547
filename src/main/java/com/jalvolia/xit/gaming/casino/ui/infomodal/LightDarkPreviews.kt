package com.jalvolia.xit.gaming.casino.ui.infomodal

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Renders the annotated preview twice: once in light and once in dark (night) mode.
 */
@Preview(name = "Light", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
internal annotation class LightDarkPreviews
