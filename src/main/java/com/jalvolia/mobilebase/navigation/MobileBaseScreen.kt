/*
 * Declares the app's screens as singleton subclasses of DKScreen, each fixing a route and, where
 * needed, its deep-link routes or a helper that fills the route's placeholders. Kotlin objects
 * initialize on first access, so a screen registers with ScreenStore only once it is first
 * referenced. Every screen here adds the mb host ahead of cs and sb.
 */
package com.jalvolia.mobilebase.navigation

import android.net.Uri
import androidx.navigation.NavDeepLink
import com.jalvolia.financialplatformsdk.domain.models.DepositFlowType
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.net.URLEncoder

sealed class MobileBaseScreen(route: String) : DKScreen(route) {
    object Login : MobileBaseScreen("login") {
        override val deepLinkRoutes = listOf("login")
    }

    object Signup : MobileBaseScreen("signup?q={query}") {
        /**
         * Deep links use register, not the signup route.
         */
        override val deepLinkRoutes = listOf("register")

        fun withQuery(queryParamString: String): String {
            // The query string goes in unencoded, so withQuery("a=1") gives signup?q=a=1.
            return route.replace("{query}", queryParamString)
        }
    }

    object Notification : MobileBaseScreen("notification")

    object TransactionHistory : MobileBaseScreen("transaction-history")

    object DepositView : MobileBaseScreen("deposit?flowType={flowType}") {
        const val flowTypeName = "flowType"
        fun withFlowType(flowType: DepositFlowType): String {
            // The template yields {flowType}, matching the route's placeholder; a constant named X
            // gives deposit?flowType=X.
            return route.replace("{$flowTypeName}", flowType.name)
        }
    }

    object WithdrawView : MobileBaseScreen("withdraw")

    /**
     * Expands to webview/{url}?title={title}&appBarVariant={appBarVariant}.
     */
    object WebView : MobileBaseScreen(
        "webview/{url}?${WebView.QueryParam.TITLE.queryKey}={${WebView.QueryParam.TITLE.queryKey}}" +
            "&${WebView.QueryParam.APP_BAR_VARIANT.queryKey}={${WebView.QueryParam.APP_BAR_VARIANT.queryKey}}",
    ) {
        enum class QueryParam(val queryKey: String) {
            TITLE("title"),
            APP_BAR_VARIANT("appBarVariant"),
        }

        fun withUrl(
            url: String,
            title: String = "",
            appBarVariant: AppBarVariant = AppBarVariant.SECONDARY,
        ): String {
            // url is form-encoded so its slashes stay inside one path segment (a/b c becomes
            // a%2Fb+c), while Uri.encode writes a space in title as %20; the variant goes in by
            // enum name.
            return "webview/${URLEncoder.encode(url, "UTF-8")}?${QueryParam.TITLE.queryKey}=${Uri.encode(title)}" +
                "&${QueryParam.APP_BAR_VARIANT.queryKey}=${appBarVariant.name}"
        }

        enum class AppBarVariant {
            SECONDARY,
            NAVIGATABLE,
        }
    }

    object NotificationPage : MobileBaseScreen("notification-page")

    object AppBarExample : MobileBaseScreen("app-bar-test")

    object GeoErrorExample : MobileBaseScreen("geo-error-test")

    object GeoSdkLocationOverride : MobileBaseScreen("geo_location_override")

    object GeoSdkEventHistory : MobileBaseScreen("geo_debug_events_history")

    object GeoSdkActions : MobileBaseScreen("geo_sdk_actions")

    object GamingDeveloperSettings : MobileBaseScreen("gaming_dev_settings")

    @Instrumented
    object Permissions : MobileBaseScreen("permissions/{payload}") {

        fun addArguments(permissions: Array<String>): String {
            // The Gson JSON array fills {payload} unencoded, so [a, b] gives
            // permissions/["a","b"].
            return "permissions/${GsonInstrumentation.toJson(Gson(), permissions)}"
        }
    }

    object CameraPrimer : MobileBaseScreen("camera_primer")

    object PushNotificationPrimer : MobileBaseScreen("requestnotifications")

    object AccountPage : MobileBaseScreen("account")

    object DataStorePreferences : MobileBaseScreen("datastore-preferences")

    object ReferAFriendScreen : MobileBaseScreen("referafriend") {

        /**
         * Builds links for referafriend and refer on the given host only, separate from the host
         * list used by buildDeepLinkPatterns.
         */
        fun getDeepLinks(scheme: String, host: String): List<NavDeepLink> {
            val refer = "refer"
            return with(DeeplinkPatterns) {
                listOf(
                    "$scheme://$host/$route".asNavDeepLink(),
                    "$scheme://$host/$refer".asNavDeepLink(),
                )
            }
        }
    }

    object Examples : MobileBaseScreen("examples")

    object DeveloperSettings : MobileBaseScreen(MobileBaseNavRoutes.DEV_SETTINGS)

    object BalanceDetails : MobileBaseScreen("balance-details")

    object HiggsExperimentList : MobileBaseScreen("higgs_experiment_list_page")
    object BaseExamples : MobileBaseScreen("base_examples")

    object BaseDeveloperSettings : MobileBaseScreen("base_dev_settings")

    object MobileBaseExamples : MobileBaseScreen("mb_examples")

    object MobileBaseDeveloperSettings : MobileBaseScreen("mb_dev_settings")

    object CasinoTab : MobileBaseScreen("casino")

    object SportsBookTab : MobileBaseScreen("sportsbook")

    object ApplicationLobby : MobileBaseScreen("app_lobby") {
        override val deepLinkRoutes = listOf("multi_prod/casino")
    }

    object ApplicationLobbyGraph : MobileBaseScreen("app_lobby_graph")

    object FeatureLoadTrackScreen : MobileBaseScreen("feature-load-track")

    object ApplicationFeatureList : MobileBaseScreen(MobileBaseNavRoutes.APP_FEATURE_LIST_PAGE)

    object AboutApp : MobileBaseScreen("about-app-screen")

    /**
     * A getter, so it is read when deep links are built, not during construction.
     */
    override val customHosts: List<String>
        get() = listOf("mb")
}
