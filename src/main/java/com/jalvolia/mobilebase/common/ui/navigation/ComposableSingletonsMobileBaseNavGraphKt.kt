/*
 * Supplies the composable content for each destination of the main navigation graph, with every
 * field holding one screen lambda. Lambdas that take a NavBackStackEntry read their inputs from
 * its arguments: signup passes "query" (empty when absent), the web view passes url, title and an
 * app bar variant that defaults to SECONDARY's name, and the permission screen parses a "payload"
 * JSON string array with Gson, treating a missing payload as an empty string. Several screens come
 * in pairs: a no-argument content lambda plus a wrapper that shows it under a primary
 * AppBarScreen. Because every field is a mutable var, a wrapper reads its content field each time
 * it composes, so reassigning the content field changes what the wrapper shows.
 */
package com.jalvolia.mobilebase.common.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jalvolia.mobilebase.authentication.utils.APSDKEntryPoint
import com.jalvolia.mobilebase.authentication.utils.AuthExtras
import com.jalvolia.mobilebase.common.permissions.CameraAccess
import com.jalvolia.mobilebase.common.ui.components.appbar.AppBarBuilder
import com.jalvolia.mobilebase.common.ui.screens.appbar.AppBarScreen
import com.jalvolia.mobilebase.common.ui.screens.auth.AuthScreen
import com.jalvolia.mobilebase.common.ui.screens.featurelist.AppFeatureListScreen
import com.jalvolia.mobilebase.common.ui.screens.featurelist.HiggsUserMappingScreen
import com.jalvolia.mobilebase.common.ui.screens.geosdk.GeoEventsHistory
import com.jalvolia.mobilebase.common.ui.screens.geosdk.GeolocationInteractionView
import com.jalvolia.mobilebase.common.ui.screens.ReferAFriend
import com.jalvolia.mobilebase.common.ui.screens.webview.WebViewScreen
import com.jalvolia.mobilebase.common.utils.RequestPermissions
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation

/**
 * Composable functions for main app navigation graph.
 */
@Suppress("ktlint")
internal object ComposableSingletonsMobileBaseNavGraphKt {
    /**
     * Renders Signup screen with optional query passed as nav argument
     */
    @JvmField
    internal var lambda_1: @Composable (NavBackStackEntry) -> Unit = { entry ->
        val query = entry.arguments?.getString("query")
        AuthScreen(
            apSdkEntryPoint = APSDKEntryPoint.SIGNUP,
            authExtras = AuthExtras(signupQueryParams = query.orEmpty()),
        )
    }

    /**
     * Renders Login screen
     */
    @JvmField
    internal var lambda_2: @Composable (NavBackStackEntry) -> Unit = { _ ->
        AuthScreen(apSdkEntryPoint = APSDKEntryPoint.LOGIN)
    }

    /**
     * Renders the app feature list, shown inside the AppBar of [lambda_4]
     */
    @JvmField
    internal var lambda_3: @Composable () -> Unit = {
        AppFeatureListScreen()
    }

    /**
     * AppBar wrapper around [lambda_3]
     */
    @JvmField
    internal var lambda_4: @Composable (NavBackStackEntry) -> Unit = { _ ->
        AppBarScreen(
            AppBarBuilder.primary("App Feature Lists"),
            content = lambda_3,
        )
    }

    /**
     * Renders GeolocationInteractionView, shown inside the AppBar of [lambda_6]
     */
    @JvmField
    internal var lambda_5: @Composable () -> Unit = {
        GeolocationInteractionView()
    }

    /**
     * AppBar wrapper around [lambda_5]
     */
    @JvmField
    internal var lambda_6: @Composable (NavBackStackEntry) -> Unit = { _ ->
        AppBarScreen(
            AppBarBuilder.primary("Geo Sdk Actions"),
            content = lambda_5,
        )
    }

    /**
     * Renders GeoEventsHistory, shown inside the AppBar of [lambda_8]
     */
    @JvmField
    internal var lambda_7: @Composable () -> Unit = {
        GeoEventsHistory()
    }

    /**
     * AppBar wrapper around [lambda_7]
     */
    @JvmField
    internal var lambda_8: @Composable (NavBackStackEntry) -> Unit = { _ ->
        AppBarScreen(
            AppBarBuilder.primary("Geo Events History"),
            content = lambda_7,
        )
    }

    /**
     * Renders WebViewScreen with url, title and app bar variant taken from the nav arguments
     */
    @JvmField
    internal var lambda_9: @Composable (NavBackStackEntry) -> Unit = { entry ->
        WebViewScreen(
            urlToOpen = entry.arguments?.getString("url"),
            title = entry.arguments?.getString(MobileBaseScreen.WebView.QueryParam.TITLE.queryKey),
            appBarVariant = entry.arguments?.getString(
                MobileBaseScreen.WebView.QueryParam.APP_BAR_VARIANT.queryKey,
                MobileBaseScreen.WebView.AppBarVariant.SECONDARY.name,
            ).orEmpty(),
        )
    }

    /**
     * Content half of the lambda_10/lambda_11 pair; it takes no back-stack entry because only the
     * wrapper receives it.
     */
    @JvmField
    internal var lambda_10: @Composable () -> Unit = {
        HiggsUserMappingScreen()
    }

    /**
     * Places lambda_10 under a primary app bar titled "Experiment Mapping List" and ignores the
     * entry's arguments; since lambda_10 is read when this runs, assigning a new lambda to
     * lambda_10 beforehand changes the content shown here.
     */
    @JvmField
    internal var lambda_11: @Composable (NavBackStackEntry) -> Unit = { _ ->
        AppBarScreen(
            builder = AppBarBuilder.primary("Experiment Mapping List"),
            content = lambda_10,
        )
    }

    /**
     * Unlike the paired screens, renders ReferAFriend directly with no AppBarScreen around it and
     * uses nothing from the back-stack entry.
     */
    @JvmField
    internal var lambda_12: @Composable (NavBackStackEntry) -> Unit = { _ ->
        ReferAFriend()
    }

    /**
     * Requests the permissions given as a JSON array in the "payload" nav argument
     */
    @JvmField
    internal var lambda_13: @Composable (NavBackStackEntry) -> Unit = { entry ->
        val gson = Gson()
        val jsonString =
            entry.arguments?.getString("payload") ?: ""

        RequestPermissions(
            permissions = GsonInstrumentation.fromJson(gson, jsonString, Array<String>::class.java),
            isNavigateInvoke = true,
        ) { permissionsResult ->
        }
    }

    /**
     * Renders CameraAccess directly, without an app bar and without reading any nav argument, so
     * the route needs no parameters.
     */
    @JvmField
    internal var lambda_14: @Composable (NavBackStackEntry) -> Unit = { _ ->
        CameraAccess()
    }
}
