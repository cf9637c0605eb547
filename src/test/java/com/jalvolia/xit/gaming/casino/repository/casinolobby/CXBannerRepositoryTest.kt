/*
 * Runs CXBannerRepository against a MockWebServer through a real Retrofit service that uses the
 * NetworkResultAdapterFactory call adapter and Gson. Each banner entry carries site experiences,
 * an enabled flag, a message and a mode. The test expects the first enabled entry in list order
 * whose site experiences match to come back as a CXBannerNotification. A match can be the current
 * site from the flow, the cross-product site from ProductConfigProvider, or universal. Dismissing
 * a message and changing the site flow both change the next result, and a failed response gives
 * null.
 */
package com.jalvolia.xit.gaming.casino.repository.casinolobby

import android.app.Application
import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoCXBannerService
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CXBannerNotification
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import com.jalvolia.xit.gaming.core.siteexperience.SiteExperienceProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CXBannerRepositoryTest {
    private val server = MockWebServer()
    /**
     * A mutable flow, so the test can switch sites mid-test; the repository sees it through
     * SiteExperienceProvider.
     */
    private val siteExperience = MutableStateFlow("US-NJ-SB")
    /**
     * The base URL already contains /sites/US-NJ-SB/, and the path asserted below shows that the
     * service adds crisis/cs-notification-v2.json to it. The ProductConfigProvider proxy answers
     * only getCrossProductSiteExperience, with US-NJ-CROSS.
     */
    private val repository = CXBannerRepository(
        Retrofit.Builder().baseUrl(server.url("/sites/US-NJ-SB/"))
            .addCallAdapterFactory(NetworkResultAdapterFactory()).addConverterFactory(GsonConverterFactory.create())
            .build().create(CasinoCXBannerService::class.java),
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProductConfigProvider::class.java)) { _, method, _ ->
            if (method.name == "getCrossProductSiteExperience") "US-NJ-CROSS" else throw UnsupportedOperationException(method.name)
        } as ProductConfigProvider,
        object : SiteExperienceProvider { override val siteExperienceFlow = siteExperience },
    )

    /**
     * In order, the entries are a PA one, a disabled NJ one, an enabled cross-product one and a
     * universal one, so each assertion isolates one filtering rule.
     */
    private val banners = """[
        {"siteExperiences":["US-PA-SB"],"enabled":true,"nativeMessage":"PA outage","mode":"error"},
        {"siteExperiences":["US-NJ-SB"],"enabled":false,"nativeMessage":"Old NJ notice","mode":"info"},
        {"siteExperiences":["US-NJ-CROSS"],"enabled":true,"nativeMessage":"Wallet delays","mode":"warning"},
        {"siteExperiences":["universal"],"enabled":true,"nativeMessage":"Scheduled maintenance","mode":"info"}]"""

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theFirstEnabledBannerForThisSiteIsShownUntilDismissed() = runBlocking {
        // Three copies of the same body are queued for the three getCXBanner calls.
        repeat(3) { server.enqueue(MockResponse().setBody(banners)) }

        // For US-NJ-SB, the PA entry doesn't match and the NJ entry is disabled, so the
        // cross-product entry wins over the later universal one.
        assertEquals(CXBannerNotification("Wallet delays", "warning"), repository.getCXBanner())
        assertEquals("/sites/US-NJ-SB/crisis/cs-notification-v2.json", server.takeRequest().path)

        // Dismissing by message text hides that entry on later fetches, which leaves the universal
        // entry.
        repository.dismissCXBanner("Wallet delays")
        assertEquals(CXBannerNotification("Scheduled maintenance", "info"), repository.getCXBanner())

        // With the site set to PA, the PA entry matches, and it is also first in the list.
        siteExperience.value = "US-PA-SB"
        assertEquals(CXBannerNotification("PA outage", "error"), repository.getCXBanner())
    }

    @Test
    fun aFailedFetchShowsNoBanner() = runBlocking {
        // A 500 reaches the repository as a failed network result; getCXBanner returns null rather
        // than throwing.
        server.enqueue(MockResponse().setResponseCode(500))

        assertNull(repository.getCXBanner())
    }
}
