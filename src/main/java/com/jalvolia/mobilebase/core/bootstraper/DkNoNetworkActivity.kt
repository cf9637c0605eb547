package com.jalvolia.mobilebase.core.bootstraper

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import com.jalvolia.app.theme.BaseAppTheme
import com.jalvolia.app.theme.BrandTheme
import com.jalvolia.app.theme.DkTypography
import com.jalvolia.mobilebase.core.util.NO_NETWORK_ACTIVITY_SHOWN_REASON
import com.jalvolia.mobilebase.core.util.buildNoNetworkShownEvent
import com.jalvolia.mobilebase.tracking.omnom.OfflineTrackingManager
import com.jalvolia.tracking.util.PolicyValidator

/**
 * Screen shown when the DK host cannot be reached at start-up. Its events go to the offline
 * tracking manager, which replays them once the network is back.
 *
 * The injected fields are set by DkNoNetworkActivity_MembersInjector before onCreate's body runs.
 */
abstract class DkNoNetworkActivity : ComponentActivity() {

    lateinit var trackingManager: OfflineTrackingManager

    lateinit var policyValidator: PolicyValidator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The reason is the one the bootstrap put on the intent (putNoNetworkShownReason).
        val reason = intent.getStringExtra(NO_NETWORK_ACTIVITY_SHOWN_REASON).orEmpty()
        trackingManager.trackEvent(policyValidator.buildNoNetworkShownEvent(reason))
    }

    /**
     * The no-network dialog in the given theme: retry tracks its event and calls onNavigateBack,
     * dismissing calls onNAfterDismiss.
     */
    @Composable
    fun NoNetworkDialogView(
        title: String,
        theme: BrandTheme,
        typography: DkTypography,
        onNAfterDismiss: () -> Unit,
        onNavigateBack: () -> Unit,
    ) {
        BaseAppTheme(true, theme, typography) {
            noNetworkDialogContent(title, typography, onNAfterDismiss, onNavigateBack)()
        }
    }
}
