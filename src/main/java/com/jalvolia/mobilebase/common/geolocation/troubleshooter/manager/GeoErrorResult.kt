/*
 * Outcomes that the callback of IGeoErrorManager.requestGeolocation can receive.
 */
package com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager

enum class GeoErrorResult {
    Success,
    FailedAndSheetOpen,
    SheetClosedWithFailure
}
