/*
 * Runs the RG widget view model against a mock content server that answers by request path, with a
 * repository mapping replies as the real one does. When the site experience's own text is missing
 * or empty, the widget requests a second site experience, which depends on the operator. The tests
 * check the order of those requests, that text is trimmed, and that an event naming the fallback
 * is tracked only when no text is found at all. The loaded helper polls the store until loading
 * ends.
 */
package com.jalvolia.accountplatform.responsiblegaming.presentation.widget

import android.app.Application
import android.os.Looper
import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageAppInfo
import com.jalvolia.accountplatform.analytics.AccountPageTrackingManager
import com.jalvolia.accountplatform.responsiblegaming.analytics.RGEverywhereTrackingManager
import com.jalvolia.accountplatform.responsiblegaming.data.api.RGContentStackApiService
import com.jalvolia.accountplatform.responsiblegaming.data.mapper.toDomainEntity
import com.jalvolia.accountplatform.responsiblegaming.data.mapper.toDomainResponse
import com.jalvolia.accountplatform.responsiblegaming.domain.GetRgContentUseCase
import com.jalvolia.accountplatform.responsiblegaming.domain.RGContentStackRepository
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.FlowType
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.RGResponse
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.RgContent
import com.jalvolia.app.Operator
import com.jalvolia.app.SiteExperience
import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.manager.omnom.event.EventProps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RGWidgetViewModelTest {
    private val server = MockWebServer()
    /**
     * A thread-safe list, because tracking can be called off the test thread while the test reads
     * it.
     */
    private val tracked = CopyOnWriteArrayList<Map<String, Any>>()

    /** ContentStack answers with [texts] by path, and 404 for anything else. */
    private fun contentStack(texts: Map<String, String>) = Retrofit.Builder().baseUrl(server.url("/"))
        .addCallAdapterFactory(NetworkResultAdapterFactory()).addConverterFactory(GsonConverterFactory.create()).build()
        .create(RGContentStackApiService::class.java)
        .also {
            // A dispatcher replaces the response queue. Each request is answered by looking up its
            // path, so unmapped paths get 404 regardless of how many requests are made.
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = texts[request.path]
                    ?.let { MockResponse().setBody("""{"rich_text_editor":"$it"}""") } ?: MockResponse().setResponseCode(404)
            }
        }

    /** The widget of [operator] on US-NJ, its repository reading ContentStack as DefaultRGContentStackRepository does. */
    private fun widget(operator: Operator, service: RGContentStackApiService): RGWidgetViewModel {
        // Failures pass through unchanged. Successes have their data converted to the domain
        // entity.
        val repository = object : RGContentStackRepository {
            override suspend fun getRgContent(flowType: FlowType, siteExperience: String): RGResponse<RgContent, *> =
                when (val response = service.getRgContent(flowType, siteExperience).toDomainResponse()) {
                    is RGResponse.Failure -> response
                    is RGResponse.Success -> RGResponse.Success(response.data.toDomainEntity())
                }
        }
        // The site experience is fixed, so the operator argument alone decides which site
        // experience is tried second, as the two tests show.
        return RGWidgetViewModel(
            AccountPageAppInfo("Casino", "1.0", 1, "casino", operator),
            MutableStateFlow(AccountPageConfig(SiteExperience("US-NJ"))),
            GetRgContentUseCase(repository, Dispatchers.IO), FlowType.NATIVE_MENU,
            RGEverywhereTrackingManager(AccountPageTrackingManager(object : TrackingManager {
                // The cast assumes every tracked event is an EventProps. Any other event type
                // would throw ClassCastException here.
                override fun trackEvent(event: Event) { tracked += (event as EventProps).props }
            })),
        )
    }

    private fun loaded(widget: RGWidgetViewModel): RgContentUi {
        // The deadline is 10_000_000_000 ns, which is 10 seconds from now.
        val end = System.nanoTime() + 10_000_000_000
        // Each pass runs queued main-looper work, then sleeps 10 ms so the fetch on Dispatchers.IO
        // can progress. The loop stops when loading ends or the deadline passes.
        while (widget.store.state.isLoading && System.nanoTime() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // Fails here if the deadline passed while the widget was still loading.
        assertTrue(!widget.store.state.isLoading)
        return widget.store.state.uiData
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theWidgetShowsTheTextOfTheFallbackSiteExperienceWhenItsOwnIsMissing() {
        // Only the fallback path has text, and it is padded with spaces that the widget is
        // expected to trim.
        val service = contentStack(mapOf("/legal/rge_native_menu/US-DK/native_menu.json" to "  Gambling problem? Call 1-800-GAMBLER.  "))

        assertEquals(RgContentUi("Gambling problem? Call 1-800-GAMBLER."), loaded(widget(Operator.JalvoLia, service)))
        // takeRequest returns requests in arrival order: the widget's own site experience first,
        // then the fallback.
        assertEquals(listOf("/legal/rge_native_menu/US-NJ/native_menu.json", "/legal/rge_native_menu/US-DK/native_menu.json"),
            listOf(server.takeRequest().path, server.takeRequest().path))
        // The fallback supplied text, so no tracked event mentions the fallback site experience.
        assertTrue(tracked.none { it.values.contains("US-DK") })
    }

    @Test
    fun anEmptyTextCountsAsMissingAndWithoutAnyTextTheFallbackIsReported() {
        // The own path answers with empty text. The fallback path is not mapped, so it gets 404.
        val service = contentStack(mapOf("/legal/rge_native_menu/US-NJ/native_menu.json" to ""))

        // With no usable text from either site experience, richText is null.
        assertNull(loaded(widget(Operator.GoldenNugget, service)).richText)
        // Discards the first request, for the widget's own site experience.
        server.takeRequest()
        assertEquals("/legal/rge_native_menu/US-CS-GNOG/native_menu.json", server.takeRequest().path)
        assertTrue(tracked.any { it.values.contains("US-CS-GNOG") })
    }
}
