/*
 * Runs MinAppWorker directly against a MockWebServer and checks the casino min-app file request
 * and the cache it leaves behind. The repository comes from the app's networking modules over the
 * kit's domains. The worker parameters are built by hand with unconfined dispatchers and mocked
 * updaters, and one queued JSON body answers the single fetch. After doWork, the test checks the
 * request path and its time-window parameter c. A fresh MinAppFetcher then reads back what the
 * worker stored, and a MinAppProcessor takes the casino map from it.
 */
package com.jalvolia.casino.minapp.worker

import android.app.Application
import android.content.Context
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import com.jalvolia.app.SiteExperience
import com.jalvolia.casino.CasinoNetworkKit
import com.jalvolia.casino.minapp.MinAppProcessor
import com.jalvolia.gaming.common.di.NetworkingModule
import com.jalvolia.gaming.common.di.RepositoriesModule
import com.jalvolia.mobilebase.common.di.MobileBaseModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MinAppWorkerTest {
    private val server = MockWebServer().apply { start() }
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theWorkerFetchesTheCasinoFileFromTheBrandsCasinoDomainOncePerTwelveHourWindowAndCachesIt() = runBlocking {
        val kit = CasinoNetworkKit(server)
        val tracking = kit.tracking.trackingCoordinator.value
        val repository = RepositoriesModule.providesMinAppRepository(
            NetworkingModule.providesMinAppService(kit.networking, kit.sportsbook, kit.casino, kit.brand))
        // Hand-built parameters: a random id, no input data or tags, zero run attempts and
        // generation, and an executor that runs tasks at once. The factory creates no worker,
        // since the test constructs the worker itself.
        val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, { it.run() },
            Dispatchers.Unconfined, mock(TaskExecutor::class.java),
            object : WorkerFactory() {
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? = null
            },
            mock(ProgressUpdater::class.java), mock(ForegroundUpdater::class.java))
        // The sportsbook and casino maps differ, so the final mapping check shows the casino
        // entries were the ones stored.
        server.enqueue(MockResponse().setBody("""{"MinAppBuildNumbers":{"Android":400},"CasinoMinAppBuildNumbers":{"Android":510,"AndroidPlayStore":505},
            "MinAppByStateBuildNumbers":{},"SBMinAppByGeoCodeBuildNumbers":{},"CasinoMinAppByGeoCodeBuildNumbers":{},
            "UpdateURIs":{"Android":"https://sb.example/app"},"CasinoUpdateURIs":{"Android":"https://www.samplebrand.com/app.apk"}}"""))
        // Taken before the work runs, so the window parsed from the request must start at or
        // before this instant.
        val started = System.currentTimeMillis()

        val result = MinAppWorker(context, parameters, MobileBaseModule.providesGson(), tracking, repository, Dispatchers.Unconfined).doWork()

        assertTrue(result is ListenableWorker.Result.Success)
        val url = kit.sent.single().url
        // Compared with the query removed, because c changes with the clock.
        assertEquals("https://www.samplebrandtest.com/sites/US-CS-GNOG/static/update/minapp/gnog-minapp.json", url.newBuilder().query(null).build().toString())
        // c is a local date-time string; it is URL-decoded and parsed in the default locale to
        // epoch milliseconds.
        val window = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(URLDecoder.decode(url.queryParameter("c"), "UTF-8"))!!.time
        // 43,200,000 ms is twelve hours, so the stamp must lie on a twelve-hour boundary of epoch
        // time.
        assertEquals(0L, window % 43_200_000L)
        // It must also be the boundary at or just before the start, not an earlier or a later
        // window.
        assertTrue(started - window in 0 until 43_200_000L)

        // A separate fetcher on the same context reads the cache the worker wrote; !! fails the
        // test if retrieve gives null.
        val cached = MinAppFetcher(context, tracking, MobileBaseModule.providesGson(), Dispatchers.Unconfined).retrieve()!!
        assertEquals(mapOf("Android" to 510, "AndroidPlayStore" to 505), MinAppProcessor(cached).getMapping(null, SiteExperience("US-CS-GNOG")))
    }
}
