package com.jalvolia.marketingplatformsdk.promocarousel.presentation.component

import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a carousel piece on the dark background the carousel is shown on.
 */
@Preview(showBackground = true, backgroundColor = 0xFF000000)
internal annotation class PromoCarouselPreview
