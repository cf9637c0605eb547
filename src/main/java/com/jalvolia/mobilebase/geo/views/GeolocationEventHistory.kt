package com.jalvolia.mobilebase.geo.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Content of the text button that dismisses the geolocation event history. */
internal val DismissButtonContent: @Composable RowScope.() -> Unit = {
    Text("Dismiss")
}
