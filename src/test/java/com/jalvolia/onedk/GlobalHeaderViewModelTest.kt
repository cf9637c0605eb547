/*
 * Builds GlobalHeaderViewModel through its factory, with callbacks that log tap names and a
 * tracking manager that keeps each event, then dispatches actions to its store and reads the store
 * state. The tests cover how user, balance and pip data land in state, which taps reach the app's
 * callbacks, and how the channel-changer experiment gates the channel-switcher callback. They also
 * cover how drawer state and a deeplink spread across separate header instances.
 */
package com.jalvolia.onedk

import android.app.Application
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKMobileBaseDeviceInfo
import com.jalvolia.mobilebase.DKMobileBaseUserData
import com.jalvolia.mobilebase.Test as TestEnvironment
import com.jalvolia.onedk.balance.BalanceData
import com.jalvolia.onedk.channelswitcher.AppName
import com.jalvolia.onedk.channelswitcher.ChannelSwitcherData
import com.jalvolia.onedk.notification.NotificationData
import com.jalvolia.onedk.profile.GeoLocationStatus
import com.jalvolia.onedk.profile.UserInfo
import com.jalvolia.onedk.routing.DeeplinkDispatcher
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlobalHeaderViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Names of the app callbacks, in the order they ran.
     */
    private val taps = mutableListOf<String>()
    /**
     * Every event handed to the tracking manager.
     */
    private val tracked = mutableListOf<Event>()

    /**
     * Each header starts with four unseen notifications and the UserInfo and BalanceData defaults;
     * only the app and the experiments change between tests.
     */
    private fun header(app: AppName = AppName.CASINO, experiments: Map<String, String> = emptyMap()) =
        GlobalHeaderViewModelFactory(
            trackingCoordinator = object : TrackingManager { override fun trackEvent(event: Event) { tracked += event } },
            callbacks = GlobalHeaderCallbacks(
                onLoginTapped = { taps += "login" }, onBalanceTapped = { taps += "balance" }, onProfileTapped = { taps += "profile" },
                onNotificationBellTapped = { taps += "bell" }, onChannelSwitcherTapped = { taps += "channels" },
                onTrackableEvent = {}, onResponsibleGamingTapped = { taps += "rg" },
            ),
            userInfo = UserInfo(), balanceData = BalanceData(), notificationData = NotificationData(4),
            channelSwitcherData = ChannelSwitcherData(app), pageTitle = "Lobby",
            appHost = DKMobileBaseAppHost("1.0", "Casino", "casino://", TestEnvironment(), DKMobileBaseDeviceInfo("", ""), DKMobileBaseUserData("", "US-NJ")),
            deepLinkDispatcher = DeeplinkDispatcher(context), experiments = experiments, remoteConfig = emptyMap(),
        ).create(GlobalHeaderViewModel::class.java)

    /**
     * Polls every 10 ms for up to 5 s, then asserts, for state that the store does not reach at
     * once.
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue(condition())
    }

    @Test
    fun theHeaderShowsTheUserBalanceAndPipThatItIsGiven() {
        val header = header()
        val dispatch = header.store.dispatch

        // When logged in, the avatar and the WARNING status are kept as sent.
        dispatch(GlobalHeaderActions.SetUserInfo(UserInfo(userName = "ann", avatarUrl = "a.jpeg", isLoggedIn = true,
            geolocationStatus = GeoLocationStatus.WARNING)))
        dispatch(GlobalHeaderActions.SetBalanceData(BalanceData(12.5)))
        // Showing the pip sets the flag and keeps its value.
        dispatch(GlobalHeaderActions.SetShowPip("live"))
        with(header.store.state) {
            assertEquals("a.jpeg" to GeoLocationStatus.WARNING, userInfo.avatarUrl to userInfo.geolocationStatus)
            assertEquals(12.5, balanceData.balance, 0.0)
            assertEquals(true to "live", channelSwitcherState.isShowPip to channelSwitcherState.pipValue)
        }

        // Logged out: no avatar and no geolocation warning, whatever the payload says; hiding the pip clears its value.
        dispatch(GlobalHeaderActions.SetUserInfo(UserInfo(avatarUrl = "a.jpeg", geolocationStatus = GeoLocationStatus.WARNING)))
        dispatch(GlobalHeaderActions.SetHidePip())
        with(header.store.state) {
            // The logged-out payload's avatar and warning are replaced by an empty avatar and
            // SUCCESS.
            assertEquals("" to GeoLocationStatus.SUCCESS, userInfo.avatarUrl to userInfo.geolocationStatus)
            assertEquals(false to "", channelSwitcherState.isShowPip to channelSwitcherState.pipValue)
        }
    }

    @Test
    fun tapsReachTheAppsCallbacksOnceAndTheBellClearsTheCountOnlyOutsideCasinoAndSportsbook() {
        val casino = header(AppName.CASINO)
        casino.store.dispatch(GlobalHeaderActions.OnLoginTapped)
        // The second login tap should reach no callback, so taps lists login only once.
        casino.store.dispatch(GlobalHeaderActions.OnLoginTapped)
        casino.store.dispatch(GlobalHeaderActions.OnNotificationBellTapped)
        assertEquals(listOf("login", "bell"), taps)
        // The three dispatches leave two tracked events.
        assertEquals(2, tracked.size)
        // In casino the bell keeps the unseen count of 4; in GNOG below, it drops to 0.
        assertEquals(4, casino.store.state.notificationData.numberOfUnseenNotifications)

        val gnog = header(AppName.GNOG)
        gnog.store.dispatch(GlobalHeaderActions.OnNotificationBellTapped)
        assertEquals(0, gnog.store.state.notificationData.numberOfUnseenNotifications)
    }

    @Test
    fun theChannelSwitcherCallbackRunsOnlyWhileTheChannelChangerIsOff() {
        // The experiment value must be exactly "Enabled"; the lowercase "enabled" leaves the
        // changer off.
        val withChanger = header(experiments = mapOf(ONE_DK_CHANNEL_CHANGER_ENABLED to "Enabled"))
        val without = header(experiments = mapOf(ONE_DK_CHANNEL_CHANGER_ENABLED to "enabled"))
        assertTrue(withChanger.isChannelChangerEnabled)
        assertFalse(without.isChannelChangerEnabled)

        withChanger.store.dispatch(GlobalHeaderActions.OnChannelSwitcherTapped)
        without.store.dispatch(GlobalHeaderActions.OnChannelSwitcherTapped)

        // Only the header without the changer calls the app's channel-switcher callback.
        assertEquals(listOf("channels"), taps)
    }

    @Test
    fun aDeeplinkClosesTheDrawerInEveryHeaderAndThenOpensTheLink() {
        val first = header()
        val second = header()
        // needsRebroadcast carries the open state to the other header, whose state is polled for
        // it.
        first.store.dispatch(GlobalHeaderActions.SetDrawerOpenState(isOpen = true, needsRebroadcast = true))
        until { second.store.state.channelSwitcherState.isDrawerOpen }

        second.store.dispatch(GlobalHeaderActions.LaunchDeeplink("casino://game/7"))

        // The dispatching header closes its drawer at once and the other header catches up later;
        // the link is then started as an activity with the deeplink as its data.
        assertFalse(second.store.state.channelSwitcherState.isDrawerOpen)
        until { !first.store.state.channelSwitcherState.isDrawerOpen }
        until { shadowOf(context).peekNextStartedActivity()?.dataString == "casino://game/7" }
    }
}
