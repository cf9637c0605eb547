/*
 * Runs MinAppWorker against a MockWebServer through MinAppRepositoryImpl. It then checks that
 * MinAppFetcher, built on the same context, reads what the worker cached. Both use the MinApp
 * shared preferences, where CachedOn holds the cache time. isCacheValid accepts a time 6 days old
 * and rejects one 8 days old. The worker gets hand-built WorkerParameters with an inline executor
 * and mocked updaters, so doWork is called directly with no WorkManager. The last test checks that
 * ForegroundExecutor still starts a task queued just before an activity resumes, even when the
 * resume's drain runs first.
 */
package com.jalvolia.mobilebase.common.minapp.domain.datafetch

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import com.jalvolia.casino.minapp.worker.MinAppFetcher
import com.jalvolia.casino.minapp.worker.MinAppWorker
import com.jalvolia.gaming.common.minapp.api.service.MinAppService
import com.jalvolia.gaming.common.minapp.repository.MinAppRepositoryImpl
import com.jalvolia.mobilebase.common.utils.ForegroundExecutor
import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import com.jalvolia.tracking.TrackingCoordinator
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MBMinAppFetcherTest {
    /**
     * Started at construction, it gives the repository's Retrofit its base URL, and tearDown shuts
     * it down.
     */
    private val server = MockWebServer().apply { start() }
    private val context = RuntimeEnvironment.getApplication()
    private val tracking = TrackingCoordinator()
    /**
     * The Unconfined dispatcher keeps the fetcher's suspending work on the test thread until it
     * suspends.
     */
    private val fetcher = MinAppFetcher(context, tracking, Gson(), Dispatchers.Unconfined)

    /** The app's worker, as WorkManager would start it, fetching through the app's repository from the stand-in server. */
    private fun worker() = MinAppWorker(
        context,
        WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, { it.run() },
            Dispatchers.Unconfined, mock(TaskExecutor::class.java),
            object : WorkerFactory() {
                // The worker is constructed directly, not through this factory, so the factory
                // creates nothing.
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? = null
            },
            mock(ProgressUpdater::class.java), mock(ForegroundUpdater::class.java)),
        Gson(), tracking,
        MinAppRepositoryImpl(Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(NetworkResultAdapterFactory()).build().create(MinAppService::class.java)),
        Dispatchers.Unconfined,
    )

    /**
     * Only the casino entries are asserted: 520 under CasinoMinAppBuildNumbers and 530 under
     * CasinoMinAppByGeoCodeBuildNumbers for US-NJ and NJ. The 510 under MinAppBuildNumbers is not
     * checked.
     */
    private val config = """{"MinAppBuildNumbers":{"US-NJ":510},"CasinoMinAppBuildNumbers":{"US-NJ":520},"MinAppByStateBuildNumbers":{},
        "SBMinAppByGeoCodeBuildNumbers":{},"CasinoMinAppByGeoCodeBuildNumbers":{"US-NJ":{"NJ":530}},"UpdateURIs":{},
        "CasinoUpdateURIs":{"android":"market://details?id=casino"}}"""

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theWorkerCachesTheMinimumVersionsThatTheFetcherThenReads() = runBlocking {
        // Nothing has been cached yet in this test's fresh preferences, so the cache is invalid
        // and retrieve gives null.
        assertFalse(fetcher.isCacheValid())
        assertNull(fetcher.retrieve())
        server.enqueue(MockResponse().setBody(config))

        // doWork is called directly and must succeed with the queued config.
        assertTrue(worker().doWork() is ListenableWorker.Result.Success)

        // encodedPath leaves out any query, so only the path of the repository's request is
        // compared.
        assertEquals("/static/update/minapp/gnog-minapp.json", server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!.encodedPath)
        assertTrue(fetcher.isCacheValid())
        val cached = fetcher.retrieve()!!
        assertEquals(520, cached.CasinoMinAppBuildNumbers["US-NJ"])
        assertEquals(530, cached.CasinoMinAppByGeoCodeBuildNumbers["US-NJ"]!!["NJ"])
    }

    @Test
    fun aFailedFetchCachesNothingAndACacheOlderThanSevenDaysIsStale() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))
        // A 500 makes the worker report Failure rather than Retry, and nothing is cached.
        assertTrue(worker().doWork() is ListenableWorker.Result.Failure)
        assertFalse(fetcher.isCacheValid())
        assertNull(fetcher.retrieve())

        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US)
        val prefs = context.getSharedPreferences("MinApp", Context.MODE_PRIVATE)
        // commit writes synchronously, so the fetcher sees each new CachedOn at once. Six days old
        // is still valid, while eight days old is stale.
        prefs.edit().putString("CachedOn", format.format(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6)))).commit()
        assertTrue(fetcher.isCacheValid())
        prefs.edit().putString("CachedOn", format.format(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)))).commit()
        assertFalse(fetcher.isCacheValid())
    }

    @Test
    fun theUpgradeScreenQueuedJustBeforeAnActivityResumesStartsEvenIfTheResumeDrainsFirst() {
        // Tasks handed to the dispatcher are only collected, so the test decides when, and in what
        // order, they run.
        val tasks = mutableListOf<Runnable>()
        val foregroundExecutor = ForegroundExecutor(CoroutineScope(Executor { tasks += it }.asCoroutineDispatcher()))
        var started = false

        // The task is queued before any activity has resumed. The resume then schedules its own
        // drain.
        foregroundExecutor.execute { started = true }
        foregroundExecutor.onActivityResumed(Activity())
        // The resume's drain gets the lock before the queued add does.
        tasks.reversed().forEach { it.run() }

        // The task still runs, so an add that lands after the drain is not lost.
        assertTrue(started)
    }
}
