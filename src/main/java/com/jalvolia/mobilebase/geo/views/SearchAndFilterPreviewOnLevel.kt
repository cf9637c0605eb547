/*
 * Level-change callback that does nothing; any level passed in is ignored.
 */
package com.jalvolia.mobilebase.geo.views

import com.jalvolia.libraries.logging.DkLogLevel

internal object SearchAndFilterPreviewOnLevel : Function1<DkLogLevel, Unit> {
  override fun invoke(it: DkLogLevel) {
  }
}
