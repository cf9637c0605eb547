/*
 * Adapts a per-item contentType function to the index-based form by applying it to the item at
 * that index.
 */
package com.jalvolia.mobilebase.geo.views

import com.jalvolia.accountplatform.geolocation.sdk.logging.LogItem

internal class PreviewItemsContentType(
    private val contentType: (LogItem) -> Any?,
    private val items: List<LogItem>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
