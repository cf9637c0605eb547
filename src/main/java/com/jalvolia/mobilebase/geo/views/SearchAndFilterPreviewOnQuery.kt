/*
 * Query-change callback that does nothing; any text passed in is ignored.
 */
package com.jalvolia.mobilebase.geo.views

internal object SearchAndFilterPreviewOnQuery : Function1<String, Unit> {
  override fun invoke(it: String) {
  }
}
