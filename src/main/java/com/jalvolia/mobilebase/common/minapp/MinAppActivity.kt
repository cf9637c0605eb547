/*
 * Ends cold-boot tracking and records that the primer was shown. It then either closes at once or
 * shows the upgrade screen, depending on the provider's current result. The decision is made once,
 * in onCreate, from dataProvider.data, and only the UpgradeRequired case sets any content.
 */
package com.jalvolia.mobilebase.common.minapp

import android.os.Bundle
import androidx.activity.compose.setContent
import com.jalvolia.app.theme.BaseAppTheme
import com.jalvolia.mobilebase.common.minapp.domain.MinAppResult
import com.jalvolia.mobilebase.common.minapp.providers.MinAppDataProvider
import com.jalvolia.mobilebase.common.minapp.ui.MinAppScreen
import com.jalvolia.mobilebase.observability.coldboot.ColdBootManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MinAppActivity : Hilt_MinAppActivity() {
    companion object {
        private const val callerOrigin = "MinAppActivity"

        const val COLD_BOOT_END_REASON = "MinApp"
    }

    @Inject
    lateinit var dataProvider: MinAppDataProvider

    /**
     * Hands callers the result already smart-cast to UpgradeRequired, so they can read its ui
     * without a cast. Anything else, including NoUpgradeRequired, runs the other callback, which
     * does nothing by default.
     */
    private fun ifUpgradeRequired(
        onNoUpgradeRequired: () -> Unit = {},
        onUpgradeRequired: (MinAppResult.UpgradeRequired) -> Unit,
    ) {
        val result = dataProvider.data

        if (result !is MinAppResult.UpgradeRequired) {
            onNoUpgradeRequired()
        } else {
            onUpgradeRequired(result)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ColdBootManager.reportColdBootEnded(COLD_BOOT_END_REASON)

        // Tracked before the branch, so the event is sent even when the activity finishes
        // immediately.
        dataProvider.tracker.trackPrimerShown(dataProvider.data, callerOrigin)
        ifUpgradeRequired(
            onNoUpgradeRequired = { finish() },
            onUpgradeRequired = { upgradeRequired ->
                setContent {
                    BaseAppTheme(true, dataProvider.theme) {
                        MinAppScreen(upgradeRequired.ui) {
                            dataProvider.tracker.trackUpdateNowTapped(dataProvider.data, callerOrigin)
                        }
                    }
                }
            },
        )
    }
}
