/*
 * Turns a raw tracking map into a FirebaseEvent and passes it to FirebaseLogger. The event name is
 * the formatted "dk_etsdk_event" value. Parameters take the prioritized keys first, then other
 * entries up to 25 in total. Keys are formatted by FormatFirebaseStringsUseCase and values by
 * FormatFirebaseParamUseCase.
 */
package com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.usecase

import android.util.Log
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.FirebaseLogger
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.event.FirebaseEvent

class LogToFirebaseUseCase(
    private val formatFirebaseParamUseCase: FormatFirebaseParamUseCase,
    private val formatFirebaseStringsUseCase: FormatFirebaseStringsUseCase,
    private val firebaseLogger: FirebaseLogger
) {
    /**
     * Listed keys claim parameter slots before any other key, in this order. Listed keys missing
     * from the raw data are skipped.
     */
    private val prioritizedParams = listOf(
        "SiteExperience",
        "currency",
        "amount",
        "ActionCount",
        "EventTime",
        "VisitorId",
        "MarketingTransactionId",
        "AdvertisingId",
        "DeviceId",
        "SessionPlatformId",
        "SessionAppId",
        "SessionVisitorId",
        "DataSharingAllowed",
        "ExternalCampaignId",
        "DepositAmount",
        "DepositCount",
        "Product",
        "ProductDepositCount",
        "dk_etsdk_type",
        "dk_etsdk_event",
        "dk_etsdk_userKey"
    )

    private fun buildEventData(rawData: Map<String, Any>) =
        rawData.toMutableMap().let { dataCopy ->
            mutableMapOf<String, Any>().also { mutableMap ->
                prioritizedParams.forEach { paramName ->
                    rawData[paramName]?.let { paramValue ->
                        mutableMap[
                            formatFirebaseStringsUseCase(paramName)
                        ] = formatFirebaseParamUseCase(paramValue)
                        // Removing the key from the copy stops the fill step from adding it a
                        // second time.
                        dataCopy.remove(paramName)
                    }
                }

                // "ContentId" is never forwarded as a parameter.
                dataCopy.remove("ContentId")
                // The fill step only uses the slots that are left. For example, 5 prioritized
                // matches leave 20 slots for the remaining entries, taken in the map's iteration
                // order.
                dataCopy.toList()
                    .take(MAX_EVENT_PARAMS - mutableMap.size)
                    .forEach { (key, value) ->
                        mutableMap[formatFirebaseStringsUseCase(key)] = formatFirebaseParamUseCase(value)
                    }
            }
        }

    operator fun invoke(rawData: Map<String, Any>) {
        // If the event name entry is absent, nothing is logged. The same key is also prioritized,
        // so it appears as the parameter "Dk_etsdk_event".
        rawData[EVENT_NAME_KEY]?.toString()?.let { eventName ->
            formatFirebaseStringsUseCase(eventName).let { formattedEventName ->
                firebaseLogger.logEvent(
                    FirebaseEvent(
                        formattedEventName,
                        try {
                            buildEventData(rawData)
                        } catch (exception: Exception) {
                            Log.e("LogToFirebaseUseCase", "${exception.message}")
                            emptyMap()
                        }
                    )
                )
            }
        }
    }

    companion object {
        const val MAX_EVENT_PARAMS = 25
        const val EVENT_NAME_KEY = "dk_etsdk_event"
    }
}
