/*
 * Mounts the notification page view model against TunnelServer and checks both its state and the
 * HTTP calls it makes. GET requests get a list built from the notification helper, and every other
 * method gets an empty JSON object. The tests tap one notification, mark all as read, clear all
 * read ones, and send a failing list request, then assert on the new and read lists and on the
 * recorded method, path and body. The paths include the site experience from mountedPage and the
 * logged-in user.
 */
package com.jalvolia.marketingplatformsdk.notification

import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.MpGraph
import com.jalvolia.marketingplatformsdk.TunnelServer
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.notification.presentation.viewmodel.NotificationViewModel
import com.jalvolia.marketingplatformsdk.notification.redux.NotificationAction
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class NotificationViewModelTest {
    /**
     * Builds one notification's JSON. In the assertions below, status 0 lands in the new list and
     * status 3000 in the read list.
     */
    private fun notification(id: String, status: Int) =
        """{"Id":"$id","CreatedDate":"2026-01-01T00:00:00Z","ReadDate":"2026-01-01T00:00:00Z","ExpiresOn":"2027-01-01T00:00:00Z",
           "Status":$status,"StatusName":"x","Content":{"Title":"T $id","Message":"M","ActionURL":"casino://promos"}}"""

    /**
     * A var so a test can replace it before mountedPage(); it is read again for each GET.
     */
    private var listAnswer = MockResponse().setBody("[${notification("n1", 0)},${notification("n2", 3000)}]")
    private val server = TunnelServer { request ->
        if (request.method == "GET") listAnswer else MockResponse().setBody("{}")
    }.start()

    @After
    fun tearDown() = server.shutdown()

    private fun mountedPage(): NotificationViewModel {
        // The "nj" site experience becomes the /sites/nj segment in every asserted path.
        MpGraph(siteExperience = MutableStateFlow(SiteExperience("nj"))).setJweCookie()
        // Mounting dispatches OnMounted, which triggers the list request the tests wait for.
        return NotificationViewModel.create().apply { dispatch(NotificationAction.OnMounted(MPProduct.Casino)) }
    }

    /**
     * Returns the first state matching predicate, or fails after five seconds.
     */
    private fun NotificationViewModel.awaitState(predicate: (NotificationState) -> Boolean) =
        runBlocking { withTimeout(5_000) { state.first(predicate) } }

    @Test
    fun thePageListsNewAndReadNotificationsAndATapMarksOneAsRead() {
        val page = mountedPage()

        val listed = page.awaitState { !it.isRefreshing }
        assertEquals(listOf("n1"), listed.new.map { it.id })
        assertEquals(listOf("n2"), listed.read.map { it.id })
        assertEquals("/sites/nj/notifications/v2/users/user-1/list?format=json", server.awaitRequest(0).path)

        // The second argument is the notification's action link, matching the one in the helper's
        // JSON.
        page.dispatch(NotificationAction.OnTapped("n1", "casino://promos"))

        val read = page.awaitState { it.new.isEmpty() }
        // The tapped notification is appended after the ones already read: n2 first, then n1.
        assertEquals(listOf("n2", "n1"), read.read.map { it.id })
        val put = server.awaitRequest(1)
        assertEquals("PUT", put.method)
        assertEquals("/sites/nj/notifications/v2/users/user-1/n1?format=json", put.path)
        // The acknowledgement goes in the PUT body, on a path that ends with the notification id.
        assertEquals("""{"NotificationStatus":"Acknowledged"}""", put.body.readUtf8())
    }

    @Test
    fun markAllAsReadAndClearAllSendOneBulkCommandEach() {
        // Three entries: n1 and n3 are new and n2 is read, so the page starts with two new.
        listAnswer = MockResponse().setBody("[${notification("n1", 0)},${notification("n3", 0)},${notification("n2", 3000)}]")
        val page = mountedPage()
        page.awaitState { it.new.size == 2 }

        page.dispatch(NotificationAction.OnMarkAllAsRead)

        // Both new ones move to read in list order, after n2.
        assertEquals(listOf("n2", "n1", "n3"), page.awaitState { it.new.isEmpty() }.read.map { it.id })
        val put = server.awaitRequest(1)
        assertEquals("PUT /sites/nj/notifications/v2/users/user-1?format=json", "${put.method} ${put.path}")
        // A single PUT on the user path carries both keys instead of one request per notification.
        assertEquals("""{"NotificationStatus":"Acknowledged","NotificationKeys":["n1","n3"]}""", put.body.readUtf8())

        page.dispatch(NotificationAction.OnClearAllRead)

        page.awaitState { it.read.isEmpty() }
        val delete = server.awaitRequest(2)
        // The DELETE repeats NotificationKeys once per read id, in the same order as the read
        // list.
        assertEquals(
            "DELETE /sites/nj/notifications/v2/users/user-1?NotificationKeys=n2&NotificationKeys=n1&NotificationKeys=n3&format=json",
            "${delete.method} ${delete.path}",
        )
    }

    @Test
    fun aFailedListShowsTheErrorAndEndsTheRefresh() {
        // With the list failing, only the error state is checked.
        listAnswer = MockResponse().setResponseCode(500)

        val failed = mountedPage().awaitState { !it.isRefreshing }

        assertNotNull(failed.notificationErrorInfoState?.message)
        // The new count stays at 0 because no list arrived.
        assertEquals(0, failed.newNotificationCount)
    }
}
