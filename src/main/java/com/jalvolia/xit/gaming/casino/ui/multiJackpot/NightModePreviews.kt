package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Renders the annotated preview in night (dark) mode.
 */
@Preview(name = "Night", uiMode = Configuration.UI_MODE_NIGHT_YES)
internal annotation class NightModePreviews
