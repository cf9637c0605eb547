/*
 * Renders WebViewModal in a Robolectric ComponentActivity and inspects it two ways. The Compose
 * semantics tree, read through the composeRoot, texts and clickables helpers, gives the title bar.
 * The view hierarchy gives the WebView the modal hosts. The first test checks the title, the
 * loaded URL, and that the close button reaches the activity's back-press dispatcher. The second
 * asks the WebView's client which navigations it takes over.
 */
package com.jalvolia.xit.gaming.casino.ui.webviewmodal

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import com.jalvolia.financialplatformsdk.webRequest
import com.jalvolia.xit.gaming.casino.core.all
import com.jalvolia.xit.gaming.casino.core.click
import com.jalvolia.xit.gaming.casino.core.clickables
import com.jalvolia.xit.gaming.casino.core.composeRoot
import com.jalvolia.xit.gaming.casino.core.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The web-view modal route's content: the titled bar over the page, closed as a back press. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewModalTest {
    /**
     * A depth-first walk that collects every WebView, descending into each ViewGroup's children
     * from the given view.
     */
    private fun webViews(view: View): List<WebView> =
        listOfNotNull(view as? WebView) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theModalShowsItsTitleOverThePageAndItsCloseButtonGoesBack() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var backPresses = 0
        // An enabled callback that only counts back presses, so the close click can be seen
        // through it.
        activity.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) { override fun handleOnBackPressed() { backPresses++ } })
        activity.setContent { WebViewModal(url = "https://help.example/rollover", title = "Rollover Bonus") }

        val root = composeRoot(activity)
        // The title is the only text in the tree; the page contributes none.
        assertEquals(listOf("Rollover Bonus"), root.all().flatMap { it.texts() })
        // substringBefore drops any query on the loaded URL, so only the address is compared.
        assertEquals("https://help.example/rollover", shadowOf(webViews(activity.window.decorView).single()).lastLoadedUrl.substringBefore("?"))

        // The close button is the only clickable node.
        root.clickables().single().click()
        assertEquals(1, backPresses)
    }

    @Test
    fun theModalKeepsToTheSiteItWasOpenedOn() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { WebViewModal(url = "https://help.example/rollover") }
        composeRoot(activity)
        val page = webViews(activity.window.decorView).single()
        val client = shadowOf(page).webViewClient
        // false lets the WebView itself load a subdomain of the opening host.
        assertEquals(false, client.shouldOverrideUrlLoading(page, webRequest("https://www.help.example/terms")))
        // true means the client takes over loading for a different host.
        assertEquals(true, client.shouldOverrideUrlLoading(page, webRequest("https://other.example/terms")))
    }
}
