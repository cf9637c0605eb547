/*
 * Sends responsible-gaming analytics events through the injected AccountPageTrackingManager. Each
 * public method builds a property map with an Action constant, the flow type's value and any
 * event-specific data. It passes that map to the private trackEvent, which adds the fixed
 * EntryPoint before forwarding. No state is held beyond the injected manager.
 */
package com.jalvolia.accountplatform.responsiblegaming.analytics

import com.jalvolia.accountplatform.analytics.AccountPageTrackingManager
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.FlowType

class RGEverywhereTrackingManager(
    private val accountPageTrackingManager: AccountPageTrackingManager
) {
    private fun trackEvent(additionalProperties: Map<String, Any> = emptyMap()) {
        // The entry point is appended last, so it always wins over a caller's value
        accountPageTrackingManager.trackEvent(
            additionalProperties + mapOf("EntryPoint" to RG_EVERYWHERE_ENTRYPOINT)
        )
    }

    fun trackLogoTapped(flowType: FlowType) {
        trackEvent(
            additionalProperties = mapOf(
                "Action" to TAP_LOGO_ACTION,
                "FlowType" to flowType.value,
            )
        )
    }

    /**
     * The url is recorded exactly as given, with no normalisation.
     */
    fun trackLinkTapped(flowType: FlowType, url: String) {
        trackEvent(
            additionalProperties = mapOf(
                "Action" to TAP_LINK_ACTION,
                "FlowType" to flowType.value,
                "Url" to url,
            )
        )
    }

    /**
     * This is the only event whose extra key comes from a companion constant rather than a literal
     * string.
     */
    fun trackFallbackTextUsed(flowType: FlowType, rgeContentSiteExperience: String) {
        trackEvent(
            additionalProperties = mapOf(
                "Action" to FALLBACK_TEXT_USED_ACTION,
                "FlowType" to flowType.value,
                RGE_CONTENT_SITE_EXPERIENCE_PROP to rgeContentSiteExperience,
            )
        )
    }

    companion object {
        /**
         * The EntryPoint value sent with every event from this class. trackEvent replaces any
         * EntryPoint a caller supplies with this value.
         */
        const val RG_EVERYWHERE_ENTRYPOINT = "RGEverywhere"

        // Event names
        const val TAP_LOGO_ACTION = "TapLogo"
        const val TAP_LINK_ACTION = "TapLink"
        const val FALLBACK_TEXT_USED_ACTION = "FallbackTextUsed"

        // Data points keys
        const val RGE_CONTENT_SITE_EXPERIENCE_PROP = "RGEContentSiteExperience"
    }
}
