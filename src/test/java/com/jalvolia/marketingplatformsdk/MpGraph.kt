package com.jalvolia.marketingplatformsdk

import android.webkit.CookieManager
import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.app.MinApp
import com.jalvolia.app.Operator
import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.di.InjectorProvider
import com.jalvolia.marketingplatformsdk.di.SdkComponent
import com.jalvolia.marketingplatformsdk.di.SdkInjector
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.robolectric.RuntimeEnvironment

/** The marketing SDK's graph as MarketingPlatformSdk.initialize builds it (PROD, JalvoLia: api.brandone.example). */
internal class MpGraph(
    val auth: MutableStateFlow<MPAuthEvent> = MutableStateFlow(MPAuthEvent.LoggedIn("user-1")),
    val siteExperience: MutableStateFlow<SiteExperience> = MutableStateFlow(SiteExperience("")),
) {
    val events = mutableListOf<Event>()
    val component: SdkComponent

    init {
        cookies.clearCookie()
        SdkInjector(
            RuntimeEnvironment.getApplication(), APP_INFO, DEVICE_INFO, MutableStateFlow(Environment.PROD), siteExperience, auth,
            object : TrackingManager { override fun trackEvent(event: Event) { events.add(event) } }, 3_600_000L,
        )
        component = InjectorProvider.getInstance()
    }

    /** The login cookie the site sets (a JWE readable as a JWT) on the operator's host, stored through the app's cookie jar. */
    fun setJweCookie() = cookies.saveFromResponse(
        "https://brandalpha.com/".toHttpUrl(),
        listOf(Cookie.Builder().name("jwe").value("eyJhbGciOiJub25lIn0.eyJzdWIiOiJ1In0.c2ln").domain("brandalpha.com").build()),
    )

    companion object {
        /** The app's cookie jar is one per process (over the WebView cookie store), so tests go through it. */
        val cookies get() = DkMobileBaseCookieJar.getInstance(CookieManager.getInstance())

        val APP_INFO = AppInfo(version = "1.0", name = "Casino", deepLinkPrefix = "casino", operator = Operator.JalvoLia, minApp = MinApp())
        val DEVICE_INFO = DeviceInfo("Pixel", "Google", "Android", "15", "ad", "device-1", "install-1", "key-1")

        fun promotion(id: Int, statusId: Int = 1) =
            """{"promotionId":$id,"publicPromotionId":"p$id","startDate":"2026-01-01T00:00:00Z","expirationDate":"2027-01-01T00:00:00Z",
               "productName":"casino","category":"casino","merchandisingData":{"promotionHeadline":"Promo $id",
               "promotionDescription":"About $id","promotionImage":"https://img.example/s$id.jpg","promotionBackgroundImageHD":"https://img.example/$id.jpg"},"userData":{"statusId":$statusId},"promotionalContent":[],
               "isOptInPromotion":true}"""

        /**
         * Runs the main looper until [done] holds (work the SDK posts to Dispatchers.Main), waiting up to twenty seconds; with
         * [stepMs] the looper's clock also moves on that much each round, for delays taken on the main thread.
         */
        fun idleMainUntil(stepMs: Long = 0, done: () -> Boolean) {
            val until = System.nanoTime() + 20_000_000_000L
            while (true) {
                val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
                if (stepMs > 0) looper.idleFor(java.time.Duration.ofMillis(stepMs)) else looper.idle()
                if (done()) return
                if (System.nanoTime() > until) throw AssertionError("timed out waiting on the main looper")
                Thread.sleep(10)
            }
        }

        /** A promotions-query answer with one zone per zone the request asked for (its zoneIdentifierId echoed back). */
        fun queryAnswer(requestBody: String, vararg promotions: String): String {
            val ids = Regex("\"zoneIdentifierId\":\"([^\"]*)\"").findAll(requestBody).map { it.groupValues[1] }.toList().ifEmpty { listOf("z") }
            return """{"lastUpdatedTime":"2026-01-01T00:00:00Z","zones":[${ids.joinToString(",") { zone(it, *promotions) }}]}"""
        }

        fun zone(id: String, vararg promotions: String) =
            """{"zoneName":"NativeCarousel","zoneType":"carousel","zoneIdentifierId":"$id","promotions":[${promotions.joinToString(",")}]}"""
    }
}
