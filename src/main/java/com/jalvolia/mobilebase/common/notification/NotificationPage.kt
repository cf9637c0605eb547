/*
 * Wraps the SDK's notification screen in a full-size Column aligned top-start, passing the product
 * and navigation callback straight through.
 */
package com.jalvolia.mobilebase.common.notification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.notification.NotificationPage
import com.jalvolia.marketingplatformsdk.notification.presentation.event.NavigationEvent

@Composable
fun AppNotificationPage(
    product: MPProduct = MPProduct.Sportsbook,
    onNavigationEvent: (NavigationEvent) -> Unit
) {

    // Fills the available space so the embedded page starts at the top-start corner.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
            NotificationPage(product, onNavigationEvent)
    }
}
