/*
 * Checks the financial-platform manager that MobileBaseModule provides while the financial SDK is
 * marked as not initialized. The permissions, authentication and navigation managers are
 * reflection proxies. Only actionPermissionCheck is answered: each call records its first argument
 * in [asked] and takes the next event queued in [answers], and every other call on any proxy
 * throws. Each test instance removes fpSdk from CriticalSdks' private set, and tearDown adds it
 * back only if it was there. This keeps the singleton's state as it was found.
 */
package com.jalvolia.mobilebase.common.financialplatform

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionType
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.financialplatformsdk.domain.DepositConfig
import com.jalvolia.financialplatformsdk.balance.BalanceResult
import com.jalvolia.financialplatformsdk.results.DepositResult
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.common.di.MobileBaseModule
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.mobilebase.permissions.manager.MBPermissionsManager
import com.jalvolia.mobilebase.taskmanager.sdk.Sdk
import com.jalvolia.mobilebase.taskmanager.task.CriticalSdks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FinancialPlatformAppManagerTest {
    /**
     * Reads the private set through reflection. The cast is unchecked because the element type is
     * erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private val ready = CriticalSdks::class.java.getDeclaredField("initializedSdks").apply { isAccessible = true }.get(CriticalSdks) as MutableSet<Sdk>
    /**
     * remove returns whether fpSdk was present. tearDown uses that to restore exactly the earlier
     * state.
     */
    private val readyBefore = ready.remove(Sdk.fpSdk)
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Answers are polled in order. When the queue is empty, the proxy returns null.
     */
    private val answers = ConcurrentLinkedQueue<PermissionEvent>()
    /**
     * Every permission passed to actionPermissionCheck, in call order, across all calls of a test.
     */
    private val asked = CopyOnWriteArrayList<Permission>()

    /** The money manager as MobileBaseModule provides it, with the permissions SDK answering each check in turn; the financial SDK is not up. */
    private val money = MobileBaseModule.providesMBFinancialPlatformManager(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MBPermissionsManager::class.java)) { _, method, args ->
            if (method.name != "actionPermissionCheck") throw UnsupportedOperationException(method.name)
            asked += args[0] as Permission
            answers.poll()
        } as MBPermissionsManager,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthenticationManager::class.java)) { _, _, _ -> throw UnsupportedOperationException() } as AuthenticationManager,
        CoroutineScope(Dispatchers.Unconfined),
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationManager::class.java)) { _, _, _ -> throw UnsupportedOperationException() } as NavigationManager,
    )
    /**
     * Two checks in this order: DENY on withdrawal, then ALLOW on casino play. The tests expect
     * them to be asked in this same order.
     */
    private val checks = listOf(PermissionCheck(Permission.DENY_WITHDRAWAL, PermissionType.DENY), PermissionCheck(Permission.PLAY_CASINO, PermissionType.ALLOW))

    @After
    fun tearDown() {
        if (readyBefore) ready.add(Sdk.fpSdk)
    }

    @Test
    fun withoutTheFinancialSdkDepositsFailAndBalancesAreUnknownBeforeAnyPermissionIsAsked() = runBlocking {
        assertEquals(DepositResult.SecureDepositFailed(message = "Financial Platform not initialized"), money.showDepositWithPermissions(checks, activity, DepositConfig()))
        assertEquals(BalanceResult.UnknownBalance.NotRetrieved, money.refreshBalanceSyncWithPermissions(checks, activity))
        assertEquals(BalanceResult.UnknownBalance.NotRetrieved, money.balanceStream.value)
        // None of the three calls reaches the permissions proxy, so the SDK check comes before any
        // permission is asked.
        assertEquals(emptyList<Permission>(), asked)
    }

    @Test
    fun aWithdrawalIsDismissedWhenAnyCheckFailsOrStillNeedsACorrectiveActionAndEveryCheckIsAsked() = runBlocking {
        var dismissed = 0
        // Round one fails because the first check still needs a corrective action. Round two fails
        // because the first check fails outright. Round three passes both checks, giving 2
        // dismissals. Each round queues exactly two answers. If a round stopped after a failing
        // check, its leftover answer would be consumed by the next round and change that round's
        // outcome.
        answers += listOf(PermissionEvent.Success(correctiveActionsNeeded = true), PermissionEvent.Success(correctiveActionsNeeded = false))
        money.withdrawalWithPermissions(activity, {}, { dismissed++ }, checks)
        answers += listOf(PermissionEvent.Failure("blocked"), PermissionEvent.Success(correctiveActionsNeeded = false))
        money.withdrawalWithPermissions(activity, {}, { dismissed++ }, checks)
        answers += listOf(PermissionEvent.Success(correctiveActionsNeeded = false), PermissionEvent.Success(correctiveActionsNeeded = false))
        money.withdrawalWithPermissions(activity, {}, { dismissed++ }, checks)

        assertEquals(2, dismissed)
        // Three rounds of the same two permissions show that no check was skipped after an earlier
        // one failed.
        assertEquals(List(3) { listOf(Permission.DENY_WITHDRAWAL, Permission.PLAY_CASINO) }.flatten(), asked)
    }

    @Test
    fun theViewModelsBalanceRefreshReturnsOnceTheRefreshHasRun() = runBlocking {
        var refreshed = false
        // Delegates everything to money except this one method, so only the refresh is replaced.
        val viewModel = FinancialPlatformAppViewModel(object : MBFinancialPlatformManager by money {
            override suspend fun refreshBalanceWithPermissions(permissionChecks: List<PermissionCheck>, activity: FragmentActivity) {
                // yield suspends once. The flag is therefore set only if the view model waits for
                // this call to finish rather than launching it and returning.
                yield()
                refreshed = true
            }
        })
        viewModel.refreshBalanceWithPermissions(checks, activity)
        assertTrue(refreshed)
    }
}
