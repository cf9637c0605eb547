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
    HostStartShadows.ActivityDisplay::class, HostStartShadows.WebViewPagesLoad::class])
class AccountStartTest {

    companion object {
        @ClassRule
        @JvmField
        val servers = Launcher.standInServers()
    }

    @Test
    fun theHeadersRgLogoOpensItsPageAndItsProfileControlTheAccountPageWhoseRowsOpenTheirPages() {
        val activity = SignedInStart.lobby()
        // the header shows the RG logo, whose tap opens the responsible gaming page on the brand's domain
        Launcher.tap(activity.window.decorView, "button-onedk-responsible-gaming")
        SignedInStart.webPage(activity, "rg.samplebrand.com")
        @Suppress("DEPRECATION") activity.onBackPressed()
        Launcher.awaitTexts(activity.window.decorView) { "\$250.00" in it }
        val page = SignedInStart.accountPage(activity)
        assertTrue("account page: $page", page.containsAll(listOf("Pat Player", "Playable Balance", "Financial Center", "Withdraw",
            "Deposit", "General", "Help Center", "About", "Log Out")))
        // the help centre drops House Rules for a casino product (and for the GoldenNugget operator)
        assertFalse("account page: $page", "House Rules" in page)

        Launcher.tap(activity.window.decorView, "Financial Center")
        val center = Launcher.awaitTexts(activity.window.decorView) { "Tax Center" in it }
        assertTrue("financial center: $center", center.containsAll(listOf("Financial Center", "Statements & Transactions", "Tax Center")))

        // Personal Information and the General section's Responsible Gaming each open their page on the brand's domain
        @Suppress("DEPRECATION") activity.onBackPressed()
        Launcher.awaitTexts(activity.window.decorView) { "Log Out" in it }
        Launcher.tap(activity.window.decorView, "Personal Information")
        assertEquals("/accountcenter/information", SignedInStart.webPage(activity, "myaccount.samplebrand.com").path)
        @Suppress("DEPRECATION") activity.onBackPressed()
        Launcher.awaitTexts(activity.window.decorView) { "Log Out" in it }
        Launcher.tap(activity.window.decorView, "Responsible Gaming")
        SignedInStart.webPage(activity, "rg.samplebrand.com")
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
    fun sheetWebView(activity: FragmentActivity, type: String): WebView? =
        sheet(activity, type)?.dialog?.window?.decorView?.let(::webViews)?.firstOrNull { shadowOf(it).lastLoadedUrl != null }

    /** The page that the web view of the financial SDK's sheet [type] asked for, once the sheet is up; the stand-in serves it. */
    fun sheetPage(activity: FragmentActivity, type: String): URL = webPage(activity, null) { sheet(activity, type)?.dialog?.window?.decorView }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The page a web view under [root] (the activity's window) asked for, once one asked for a page on [host]; the stand-in serves it. */
    fun webPage(activity: FragmentActivity, host: String?, root: () -> View? = { activity.window.decorView }): URL {
        var page: URL? = null
        Launcher.awaitTexts(activity.window.decorView) {
            page = root()?.let(::webViews)?.mapNotNull { runCatching { URL(shadowOf(it).lastLoadedUrl) }.getOrNull() }?.firstOrNull { host == null || it.host == host }
            page != null
        }
        val url = checkNotNull(page) { "no web view with a page on $host: ${activity.supportFragmentManager.fragments}" }
        val answer = url.openConnection() as HttpsURLConnection
        assertEquals(200, answer.responseCode)
        assertTrue(answer.inputStream.reader().readText().contains("Stand-in page for ${url.host}${url.path}"))
        return url
    }
}
