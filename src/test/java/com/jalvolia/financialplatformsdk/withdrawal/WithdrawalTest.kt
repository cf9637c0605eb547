package com.jalvolia.financialplatformsdk.withdrawal

import com.jalvolia.financialplatformsdk.FpGraph
import com.jalvolia.financialplatformsdk.withdrawal.result.WithdrawalFailureReason
import com.jalvolia.financialplatformsdk.withdrawal.result.WithdrawalResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class WithdrawalTest {
    private val graph = FpGraph()
    private val activity = graph.activity()
    private val results = CopyOnWriteArrayList<WithdrawalResult>()
    private var dismissed = 0

    @After
    fun tearDown() {
        graph.close()
    }

    @Test
    fun withoutAConnectionTheWithdrawalFailsAtOnce() {
        graph.manager.withdrawal(activity, { results.add(it) }, { dismissed++ })

        assertEquals(listOf(WithdrawalResult.WithdrawalFailure(WithdrawalFailureReason.NoConnection)), results)
        assertEquals(1, dismissed)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag(TAG))
    }

    private companion object {
        const val TAG = "FP SDK Secure Withdrawal WebView"
    }
}
