package com.jalvolia.xit.gaming.casino.ui.widgets.jumboCarousel

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a jumbo carousel cell on a phone and on a tablet.
 */
@Preview(name = "Phone", device = Devices.PHONE, showBackground = true, backgroundColor = 0xFF000000)
@Preview(name = "Tablet", device = Devices.TABLET, showBackground = true, backgroundColor = 0xFF000000)
annotation class FlexPreview
