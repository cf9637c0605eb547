/*
 * Extends NavHostController so that a deep link carrying the sheetRoute query parameter both
 * navigates and opens that sheet on the BottomSheetScreen. navigate strips the parameter,
 * navigates, then records the route and opens the sheet; a link without it clears the record and
 * closes the sheet. popBackStack reopens the previous recorded sheet. navigateUp and the screen's
 * closed callback unwind all sheet entries at once.
 */
package com.jalvolia.onedk.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

@Instrumented
class DKNavHostController(context: Context, private val screen: BottomSheetScreen) :
    NavHostController(context) {

    /**
     * Routes of the sheets opened through navigate since the last navigation without one, newest
     * last.
     */
    private val sheetStack: ArrayDeque<String> = ArrayDeque()

    init {
        screen.addListener(
            object : BottomSheetScreen.Listener {
                // Only the close event matters here; open and half-open events are ignored.
                override fun onSheetOpened(sheetRoute: String) = Unit

                override fun onSheetHalfOpened(sheetRoute: String) = Unit

                override fun onSheetClosed(sheetRoute: String) {
                    popBackAllSheets()
                }
            }
        )
    }

    /**
     * Pops one navigation entry per recorded sheet through super, so the overridden popBackStack
     * does not touch the record mid-loop. The record is then emptied; for example, [a, b] pops two
     * entries.
     */
    private fun popBackAllSheets() {
        if (sheetStack.isNotEmpty()) {
            repeat(sheetStack.size) { super.popBackStack() }
            sheetStack.clear()
        }
    }

    private fun popBackStackInternal(): Boolean {
        // Runs after the navigation pop and drops the newest route. It opens the route below it
        // against the entry now on top, or closes the sheet if none is left; for example, [a, b]
        // becomes [a] and a is opened.
        return if (sheetStack.isNotEmpty()) {
            sheetStack.removeLast()
            val openSheetRoute = sheetStack.lastOrNull()
            if (openSheetRoute != null) {
                val navBackStackEntry = currentBackStackEntry ?: error("CurrentBackStack is null.")
                screen.openSheet(openSheetRoute, navBackStackEntry)
            } else {
                screen.closeSheet()
            }
            true
        } else {
            false
        }
    }

    private fun removeSheetParam(original: Uri): Uri {
        val queryParams = original.queryParameterNames
        val filteredUri =
            original
                .buildUpon()
                .clearQuery()
                .apply {
                    queryParams.forEach { name ->
                        if (name != BOTTOM_SHEET_PARAM) {
                            appendQueryParameter(name, original.getQueryParameter(name))
                        }
                    }
                }
                .build()
        return filteredUri
    }

    @SuppressLint("RestrictedApi")
    override fun navigate(
        request: NavDeepLinkRequest,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        // Read before stripping, because the request passed to super no longer carries it.
        val sheetRoute = request.uri?.getQueryParameter(BOTTOM_SHEET_PARAM)
        super.navigate(
            request.uri?.let { uri ->
                NavDeepLinkRequest(removeSheetParam(uri), request.action, request.mimeType)
            } ?: request,
            navOptions,
            navigatorExtras
        )
        // Runs after super.navigate, so currentBackStackEntry is the destination just reached.
        if (sheetRoute != null) {
            sheetStack.addLast(sheetRoute)
            val navBackStackEntry = currentBackStackEntry ?: error("CurrentBackStack is null.")
            screen.openSheet(sheetRoute, navBackStackEntry)
        } else {
            sheetStack.clear()
            screen.closeSheet()
        }
    }

    /**
     * With sheets recorded, this closes the sheet and pops all sheet entries instead of a normal
     * up navigation, and returns true.
     */
    override fun navigateUp(): Boolean {
        return if (sheetStack.isNotEmpty()) {
            screen.closeSheet()
            popBackAllSheets()
            true
        } else {
            super.navigateUp()
        }
    }

    override fun popBackStack(): Boolean {
        // Updates the sheet record after the navigation pop. The result comes only from that pop.
        val popped = super.popBackStack()
        popBackStackInternal()
        return popped
    }

    /**
     * These overloads delegate without updating the sheet record.
     */
    override fun popBackStack(
        destinationId: Int,
        inclusive: Boolean,
        saveState: Boolean
    ): Boolean {
        return super.popBackStack(destinationId, inclusive, saveState)
    }

    override fun popBackStack(destinationId: Int, inclusive: Boolean): Boolean {
        return super.popBackStack(destinationId, inclusive)
    }
}
