package com.jalvolia.casino

import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * A signed-in start (as SignedInStartTest's): the header's bell counts the user's new notifications, which the marketing
 * SDK's poller asks the stand-in for, and the bell opens the notification centre with them; a tapped one moves under
 * "Read", and Clear All empties the page (the stand-in answers both changes as the app's service reads them) (its own JVM:
 * app-start).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [HostStartShadows.ProvidersBeforeOnCreate::class, HostStartShadows.DeviceAndroidId::class,
    HostStartShadows.ActivityDisplay::class])
class NotificationsStartTest {

    companion object {
        @ClassRule
        @JvmField
        val servers = Launcher.standInServers()
    }

    @Test
    fun theBellCountsTheSignedInUsersNewNotificationsWhichATapMarksReadAndClearAllClears() {
        Launcher.signIn()
        val root = Launcher.start().second.window.decorView
        Launcher.tap(root, "Skip")
        // users.json: the user has one new notification; the badge is the lobby's only "1"
        val lobby = Launcher.awaitTexts(root) { "Recently Played" in it && "1" in it }
        assertTrue("lobby text: $lobby", "1" in lobby)

        Launcher.tap(root, "Notifications")
        val page = Launcher.awaitTexts(root) { "Welcome" in it }
        assertTrue("page text: $page", "Welcome" in page && "Your stand-in account is ready." in page && "No New Notifications" !in page)

        Launcher.tap(root, "Welcome")
        val read = Launcher.awaitTexts(root) { "Read" in it }
        assertTrue("page text: $read", "Read" in read && "New" !in read && "Welcome" in read)
        Launcher.tap(root, "Clear All")
        val empty = Launcher.awaitTexts(root) { "No New Notifications" in it }
        assertTrue("page text: $empty", "No New Notifications" in empty && "Welcome" !in empty)
    }
}
