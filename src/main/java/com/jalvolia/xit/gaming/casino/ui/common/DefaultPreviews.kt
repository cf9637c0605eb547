package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a composable on a dark background at the default size and at a large font scale.
 */
@Preview(name = "Default", showBackground = true, backgroundColor = 0xFF000000)
@Preview(name = "Large font", showBackground = true, backgroundColor = 0xFF000000, fontScale = 1.5f)
annotation class DefaultPreviews
