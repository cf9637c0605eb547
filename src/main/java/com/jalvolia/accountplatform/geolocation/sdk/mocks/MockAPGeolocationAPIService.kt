/*
 * Serves the geolocation API contract from memory, with one public status field per endpoint
 * choosing between a Success, Error or Custom response. fetchLicense sets the expiry ten hours
 * before or after the current time, and expiredEnabled picks the past date on Success. verify
 * first rejects any request that lists the iOS strategy, then may suspend for delay milliseconds,
 * and flips verifyStatus back to Success after a single Error response. geolocationsV1SoftCheck
 * only wraps ApproximateGeolocationResponse.mock, adding an error status on Error. Tests can
 * change the fields between calls, and each call reads them when it runs.
 */
package com.jalvolia.accountplatform.geolocation.sdk.mocks

import com.jalvolia.accountplatform.geolocation.sdk.networking.APGeolocationAPIService
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.ApproximateGeolocationResponse
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.ErrorStatus
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.GeoComplianceLicenseResponseV2
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.RecheckConfig
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.VerifyGeolocationRequestV2
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.VerifyGeolocationResponseV2
import kotlinx.coroutines.delay
import java.util.Date

class MockAPGeolocationAPIService : APGeolocationAPIService {

    companion object {
        /**
         * Key carried by every Success license response.
         */
        const val LICENSE_KEY = "00000000-0000-0000-0000-000000000000"
    }

    /**
     * Listed in a Success license's allowed methods, yet verify throws NotImplementedError for any
     * request whose geolocationMethods contain it.
     */
    private val iOSStrategy = "GCiOS"
    /**
     * 36,000,000 ms; 1000 * 60 * 60 is the Int 3,600,000, which the Long factor 10L then widens,
     * so nothing overflows.
     */
    private val tenHoursMs = 1000 * 60 * 60 * 10L

    /**
     * Read only by the Success branch of fetchLicense.
     */
    var expiredEnabled = false
    /**
     * Milliseconds to suspend in verify; null skips the suspension.
     */
    var delay: Long? = null

    /**
     * Each status is read at call time, so setting it steers only later calls to that endpoint.
     */
    var licenseStatus: MockNetworkStatus = MockNetworkStatus.Success
    var verifyStatus: MockNetworkStatus = MockNetworkStatus.Success
    var softCheckStatus: MockNetworkStatus = MockNetworkStatus.Success

    /**
     * Every when over these objects is exhaustive, so adding a subclass forces all three endpoints
     * to handle it.
     */
    sealed class MockNetworkStatus {
        object Success : MockNetworkStatus()
        object Error : MockNetworkStatus()
        object Custom : MockNetworkStatus()
    }

    /**
     * Ignores both arguments; only licenseStatus and expiredEnabled shape the result.
     */
    override suspend fun fetchLicense(siteExperience: String, isNative: Boolean): GeoComplianceLicenseResponseV2 {

        val currentTime = System.currentTimeMillis()
        // At currentTime 100,000,000 this gives 64,000,000 and the future date 136,000,000.
        val expireDate = Date(currentTime - tenHoursMs)
        val futureExpireDate = Date(currentTime + tenHoursMs)

        return when(licenseStatus) {
            is MockNetworkStatus.Success -> {
                GeoComplianceLicenseResponseV2(
                    key = LICENSE_KEY,
                    allowedMethods = listOf("GCAndroid", "GKAndroid", iOSStrategy),
                    expires = if (expiredEnabled) expireDate else futureExpireDate
                )
            }
            is MockNetworkStatus.Custom -> {
                // Custom and Error both set only expires, always in the future, and leave every
                // other field at the constructor defaults.
                GeoComplianceLicenseResponseV2(
                    expires = futureExpireDate
                )
            }
            is MockNetworkStatus.Error -> {
                GeoComplianceLicenseResponseV2(
                    expires = futureExpireDate
                )
            }
        }
    }

    override suspend fun verify(
        siteExperience: String,
        request: VerifyGeolocationRequestV2
    ): VerifyGeolocationResponseV2 {
        // The == true check lets a null method list through.
        if(request.geolocationMethods?.contains(iOSStrategy) == true) {
            throw NotImplementedError("Cannot supply iOS-based strategy to verify endpoint")
        }

        // Runs after the iOS check, so a rejected request throws without waiting.
        delay?.let { delay(it) }

        return when(verifyStatus) {
            is MockNetworkStatus.Success -> {
                // The switch flag is false even though a target site experience is still filled
                // in.
                VerifyGeolocationResponseV2(
                    location = "test-location",
                    recheckConfig = RecheckConfig.mock(),
                    shouldSwitchSiteExperience = false,
                    siteExperienceToUse = "switched-siteExperience"
                )
            }
            is MockNetworkStatus.Custom -> {
                VerifyGeolocationResponseV2()
            }
            is MockNetworkStatus.Error -> {
                // The error is returned only once; the next call succeeds again
                verifyStatus = MockNetworkStatus.Success

                VerifyGeolocationResponseV2(
                    shouldSwitchSiteExperience = true,
                    siteExperienceToUse = "switched-siteExperience"
                )
            }
        }
    }

    /**
     * Longitude, latitude and format are ignored.
     */
    override suspend fun geolocationsV1SoftCheck(
        siteExperience: String,
        longitude: Double?,
        latitude: Double?,
        format: String
    ): ApproximateGeolocationResponse {
        return when (softCheckStatus) {
            MockNetworkStatus.Success -> ApproximateGeolocationResponse.mock()
            MockNetworkStatus.Error -> ApproximateGeolocationResponse.mock(
                errorStatus = ErrorStatus.mock()
            )
            // Custom currently gives the same response as Success.
            MockNetworkStatus.Custom -> ApproximateGeolocationResponse.mock()
        }
    }
}
