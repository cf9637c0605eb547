/*
 * Captures one moment as two timestamp props, one formatted in the device's default time zone and
 * one in UTC, to be merged into a CasinoOptEvent.
 */
package com.jalvolia.xit.gaming.casino.core.analytics.event

import com.jalvolia.tracking.manager.omnom.event.EventProps

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Use an instance of [CasinoOptRequiredProps] to add the required props.
 */
class CasinoOptRequiredProps(
    eventDateTime: Date = Date(),
) : EventProps {
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    /**
     * The clone has the same pattern but is a separate formatter, so setting UTC here leaves
     * dateFormatter in the default zone; on a UTC+2 device, 14:30 local time formats as
     * T14:30:00.000Z here and as T12:30:00.000Z with dateFormatter.
     */
    private val dateFormatterUTC = (dateFormatter.clone() as SimpleDateFormat).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override val props: Map<String, Any>

    companion object {
        private const val PROP_DATETIME = "dk_etsdk_eventDateTime"
        private const val PROP_DATETIME_UTC = "dk_etsdk_eventDateTime_UTC"
        const val GAME_GUID = "GameGuid"
    }

    init {
        val eventDateTimeStr = dateFormatter.format(eventDateTime)
        val eventDateTimeStrUTC = dateFormatterUTC.format(eventDateTime)

        props = mapOf(
            PROP_DATETIME to eventDateTimeStr,
            PROP_DATETIME_UTC to eventDateTimeStrUTC
        )
    }
}
