package com.jalvolia.casino

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * A signed-in user's account page from the header's profile control and its rows (its own JVM: the pom's app-start
 * execution). DepositStartTest and WithdrawalStartTest go on from the same start, each in a JVM of its own as a start is.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [HostStartShadows.ProvidersBeforeOnCreate::class, HostStartShadows.DeviceAndroidId::class,
    HostStartShadows.ActivityDisplay::class])
class AccountStartTest {

    companion object {
        @ClassRule
        @JvmField
        val servers = Launcher.standInServers()
    }

    @Test
    fun theHeadersProfileControlOpensTheAccountPageWhoseFinancialCenterRowOpensItsPage() {
        val activity = SignedInStart.lobby()
        val page = SignedInStart.accountPage(activity)
        assertTrue("account page: $page", page.containsAll(listOf("Pat Player", "Playable Balance", "Financial Center", "Withdraw",
            "Deposit", "General", "Help Center", "About", "Log Out")))
        // the help centre drops House Rules for a casino product (and for the GoldenNugget operator)
        assertFalse("account page: $page", "House Rules" in page)

        Launcher.tap(activity.window.decorView, "Financial Center")
        val center = Launcher.awaitTexts(activity.window.decorView) { "Tax Center" in it }
        assertTrue("financial center: $center", center.containsAll(listOf("Financial Center", "Statements & Transactions", "Tax Center")))
    }
}

/** The signed-in start that the account, deposit and withdrawal start tests walk from. */
object SignedInStart {

    /** Signs in and starts the app; past the landing page, once the header shows the user's balance (users.json: 250). */
    fun lobby(): FragmentActivity {
        Launcher.signIn()
        val activity = Launcher.start().second as FragmentActivity
        Launcher.tap(activity.window.decorView, "Skip")
        Launcher.awaitTexts(activity.window.decorView) { "\$250.00" in it }
        return activity
    }

    /** The account page, opened from the header's profile control, once it shows the signed-in user's rows. */
    fun accountPage(activity: FragmentActivity): List<String> {
        Launcher.tap(activity.window.decorView, "button-onedk-profile")
        return Launcher.awaitTexts(activity.window.decorView) { "Log Out" in it }
    }

    /** The financial SDK's sheet [type], while it is up. */
    fun sheet(activity: FragmentActivity, type: String) =
        activity.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == type } as DialogFragment?

    /** The web view of the sheet [type] once it has asked for a page. */
    fun sheetWebView(activity: FragmentActivity, type: String): WebView? {
        fun webViews(view: View): List<WebView> = when (view) {
            is WebView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
            else -> emptyList()
        }
        return sheet(activity, type)?.dialog?.window?.decorView?.let(::webViews)?.firstOrNull { shadowOf(it).lastLoadedUrl != null }
    }

    /** The page that the web view of the financial SDK's sheet [type] asked for, once the sheet is up; the stand-in serves it. */
    fun sheetPage(activity: FragmentActivity, type: String): URL {
        Launcher.awaitTexts(activity.window.decorView) { sheetWebView(activity, type) != null }
        val url = URL(shadowOf(checkNotNull(sheetWebView(activity, type)) { "no $type with a page: ${activity.supportFragmentManager.fragments}" }).lastLoadedUrl)
        val answer = url.openConnection() as HttpsURLConnection
        assertEquals(200, answer.responseCode)
        assertTrue(answer.inputStream.reader().readText().contains("Stand-in page for ${url.host}${url.path}"))
        return url
    }
}
