/*
 * Request for geolocation verification, carrying identifiers, a response string, extra data and
 * method names; each field may be null.
 */
package com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract

data class VerifyGeolocationRequestV2(
    val requestIdentifier: String? = null,
    val deviceIdentifier: String? = null,
    val velveTecResponse: String? = null,
    val additionalInformation: AdditionalGeolocationData? = null,
    val geolocationMethods: List<String>? = null
)
