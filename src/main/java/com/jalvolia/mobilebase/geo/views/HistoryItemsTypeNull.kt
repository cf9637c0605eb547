/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.jalvolia.mobilebase.geo.views

internal object HistoryItemsTypeNull : Function1<Any?, Nothing?> {
  override fun invoke(it: Any?) = null
}
