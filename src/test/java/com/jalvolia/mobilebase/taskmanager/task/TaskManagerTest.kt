/*
 * Runs TaskManager over tasks built by a helper whose body logs its name and throws a set number
 * of times. The tests check the order of runs, retries and dependants, and the single completion
 * report. Tasks mark their SDKs in CriticalSdks' private initializedSdks set, which lasts for the
 * whole process, so the test takes a snapshot of it and restores it after each test.
 */
package com.jalvolia.mobilebase.taskmanager.task

import android.app.Application
import com.jalvolia.mobilebase.taskmanager.sdk.Sdk
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskManagerTest {
    private val ran = mutableListOf<String>()
    /**
     * Read by reflection; this is the live set, so retainAll in tearDown removes only what the
     * test's tasks added.
     */
    @Suppress("UNCHECKED_CAST")
    private val ready = CriticalSdks::class.java.getDeclaredField("initializedSdks").apply { isAccessible = true }.get(CriticalSdks) as MutableSet<Sdk>
    private val readyBefore = ready.toSet()

    /** The tasks mark their SDKs ready for the whole process; later classes expect the financial SDK unmarked. */
    @After
    fun tearDown() {
        ready.retainAll(readyBefore)
    }

    private fun task(name: String, priority: Priority, failures: Int = 0, maxRetry: Int = 3, sdk: Sdk? = null, after: List<Task> = emptyList()): Task {
        // Counts down the failures: with failures = 1 the first run throws and the second returns,
        // because left-- compares the old value.
        var left = failures
        return Task(priority = priority, name = name, maxRetry = maxRetry, sdkDependency = sdk, dependencyFunctions = after, task = {
            ran += name
            if (left-- > 0) throw IllegalStateException("$name not ready")
        })
    }

    @Test
    fun startUpTasksRunByPriorityWithDependantsAfterTheirParentAndRetriesLast() = runBlocking {
        val completions = mutableListOf<List<String>>()
        val manager = TaskManager()
        manager.addTask(task("externalPaymentKeywords", Priority.LOW))
        manager.addTask(task("marketingPlatform", Priority.MEDIUM, failures = 1))
        manager.addTask(task("financialPlatform", Priority.HIGH, sdk = Sdk.fpSdk, after = listOf(task("dashes", Priority.LOW))))
        // fpSdk is not marked yet, so null comes back instead of the block's value.
        assertNull(ifInitialized(Sdk.fpSdk) { "balance" })

        manager.executeTasks { done -> completions += done.map { it.name } }

        // HIGH runs before MEDIUM and MEDIUM before LOW, the dependant runs right after its
        // parent, and marketingPlatform's failed first run is retried only after every other task.
        assertEquals(listOf("financialPlatform", "dashes", "marketingPlatform", "externalPaymentKeywords", "marketingPlatform"), ran)
        // A parent is reported once its dependants are done; the report comes once, when every task has ended.
        assertEquals(listOf(listOf("dashes", "financialPlatform", "externalPaymentKeywords", "marketingPlatform")), completions)
        assertEquals("balance", ifInitialized(Sdk.fpSdk) { "balance" })
        // Sdk.dashes answers too, though no task here names it as its SDK.
        assertEquals("always", ifInitialized(Sdk.dashes) { "always" })
    }

    @Test
    fun aTaskThatKeepsFailingStopsAfterItsRetriesAndItsDependantsNeverRun() = runBlocking {
        // With maxRetry = 2 the task runs three times, a first run and two retries, and fails each
        // time because it would need ten runs to succeed.
        val geolocation = task("geolocation", Priority.HIGH, failures = 10, maxRetry = 2, after = listOf(task("siteExperience", Priority.HIGH)))
        val manager = TaskManager()
        manager.addTask(geolocation)
        manager.addTask(task("braze", Priority.LOW))

        manager.executeTasks()

        assertEquals(listOf("geolocation", "braze", "geolocation", "geolocation"), ran)
        assertEquals(TaskStatus.FAILURE, geolocation.taskStatus)
        assertFalse(ran.contains("siteExperience"))
    }
}
