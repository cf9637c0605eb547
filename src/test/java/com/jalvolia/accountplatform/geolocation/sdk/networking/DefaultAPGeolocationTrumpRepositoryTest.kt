/*
 * Checks the paths, query strings and bodies that DefaultAPGeolocationTrumpRepository sends, and
 * how it reads the answers, through a Retrofit service pointed at a MockWebServer. Responses are
 * queued in the order the calls are made, and takeRequest returns the requests in that same order.
 * A refusal comes out of the repository as an HttpException carrying the HTTP status, not as a
 * value.
 */
package com.jalvolia.accountplatform.geolocation.sdk.networking

import com.jalvolia.accountplatform.geolocation.sdk.di.NetworkModule
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.SoftGeolocation
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.ApproximateGeolocationQuery
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.VerifyGeolocationRequestV2
import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultAPGeolocationTrumpRepositoryTest {
    /**
     * Started in setUp, before its URL becomes the Retrofit base URL.
     */
    private val server = MockWebServer()
    private lateinit var repository: DefaultAPGeolocationTrumpRepository

    @Before
    fun setUp() {
        server.start()
        // The converter and call adapter that NetworkModule gives the geolocation service.
        val service = Retrofit.Builder().baseUrl(server.url("/"))
            .addCallAdapterFactory(NetworkResultAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(NetworkModule.providesGson()))
            .build().create(APGeolocationAPIService::class.java)
        repository = DefaultAPGeolocationTrumpRepository(service)
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * An error response with the given status and the errorStatus body used for refusals.
     */
    private fun refusal(status: Int, code: String) = MockResponse().setResponseCode(status)
        .setBody("""{"errorStatus":{"code":"$code","developerMessage":"refused"}}""")

    @Test
    fun theLicenceOfASiteExperienceIsFetchedForTheNativeClientAndARefusalIsNoLicence() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"key":"k-1","expires":"2030-01-02T03:04:05Z","allowedMethods":["GCAndroid"],"cookieName":"gch"}"""))

        val licence = repository.getLicense("US-NJ")

        // The site experience is a path segment, and isNative=true is sent as a query parameter.
        assertEquals("/sites/US-NJ/geolocations/v2/licenses?isNative=true", server.takeRequest().path)
        assertEquals("k-1", licence.key)
        // The ISO text in expires must parse to this exact instant; cookieName is in the body but
        // is not checked.
        assertEquals(Date(1893553445000L), licence.expires)
        assertEquals(listOf("GCAndroid"), licence.allowedMethods)

        server.enqueue(refusal(403, "GEO_LICENSE_REFUSED"))
        try {
            repository.getLicense("US-NJ")
            fail("a refused licence came back as a licence")
        } catch (e: HttpException) {
            assertEquals(403, e.code())
        }
    }

    @Test
    fun aVerificationPostsTheTokenAndReadsTheRecheckConfigOrFailsWhenRefused() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"requestIdentifier":"r-1","location":"US-NJ","recheckConfig":{"retryImmediately":false,
               "geolocateInSeconds":600,"bufferTimeSeconds":30,"shouldGeolocateAgain":true}}"""))

        val response = repository.verifyLocation(
            VerifyGeolocationRequestV2(requestIdentifier = "r-1", velveTecResponse = "gc-token", geolocationMethods = listOf("GCAndroid")),
            "US-NJ")

        val request = server.takeRequest()
        assertEquals("POST /sites/US-NJ/geolocations/v2/geolocations/verify", "${request.method} ${request.path}")
        val body = request.body.readUtf8()
        // The field names in the JSON body follow the request's properties.
        assertTrue(body, body.contains(""""velveTecResponse":"gc-token"""") && body.contains(""""requestIdentifier":"r-1""""))
        // recheckConfig is nullable, so the !! fails the test if it was not parsed.
        assertEquals(600, response.recheckConfig!!.geolocateInSeconds)
        assertEquals(30, response.recheckConfig!!.bufferTimeSeconds)

        server.enqueue(refusal(400, "GEO_VERIFICATION_FAILED"))
        try {
            // Only the request id is set; the 400 still comes out as an HttpException.
            repository.verifyLocation(VerifyGeolocationRequestV2(requestIdentifier = "r-2"), "US-NJ")
            fail("a refused verification passed")
        } catch (e: HttpException) {
            assertEquals(400, e.code())
        }
    }

    @Test
    fun theSoftCheckSendsOnlyTheCoordinatesOrLeavesThePlacingToTheServer() = runBlocking {
        val answer = """{"location":"US-NJ","siteExperience":"US-NJ-SB","isVpn":true,"isJurisdictionSupported":true}"""
        server.enqueue(MockResponse().setBody(answer))
        // The same answer serves both soft checks.
        server.enqueue(MockResponse().setBody(answer))

        val placed = repository.softCheck(ApproximateGeolocationQuery(latitude = 40.5, longitude = -74.25, city = "Newark"), "US-NJ")
        repository.softCheck(null, "US-NJ")

        // Longitude is sent before latitude, and city is left out.
        assertEquals("/sites/US-NJ/geolocations/v1/locations?longitude=-74.25&latitude=40.5&format=JSON", server.takeRequest().path)
        // A null query sends only format=JSON, leaving the placing to the server.
        assertEquals("/sites/US-NJ/geolocations/v1/locations?format=JSON", server.takeRequest().path)
        // errorStatus is null when the answer has none.
        assertEquals(SoftGeolocation("US-NJ", "US-NJ-SB", isVpn = true, isJurisdictionSupported = true, errorStatus = null), placed)
    }
}
