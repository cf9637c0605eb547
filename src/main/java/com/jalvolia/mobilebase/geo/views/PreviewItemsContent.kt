/*
 * Item content for a lazy list: renders the history row for the entry at the given index of items.
 */
package com.jalvolia.mobilebase.geo.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.jalvolia.accountplatform.geolocation.sdk.logging.LogItem

@Composable
private fun LazyItemScope.PreviewItemsContent(
    index: Int,
    items: List<LogItem>
) {
    GeolocationEventHistoryRow(items[index])
}
