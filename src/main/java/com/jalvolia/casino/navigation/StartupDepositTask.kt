package com.jalvolia.casino.navigation

import android.content.Context
import com.jalvolia.casino.ui.modal.getActivity
import com.jalvolia.mobilebase.common.financialplatform.FinancialPlatformAppViewModel
import com.jalvolia.mobilebase.common.startup.StartupTaskMetaData
import com.jalvolia.mobilebase.common.startup.StartupTaskResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This task shows the deposit modal blocking the startup task until completion.
 * CAUTION: If the deposit modal does not dismiss in the happy path startup will be stuck.
 */
class StartupDepositTask(private val context: Context, private val financialPlatformAppViewModel: FinancialPlatformAppViewModel) {
	suspend operator fun invoke(data: StartupTaskMetaData): StartupTaskResult {
		// If no activity can be resolved from the context, the deposit flow is skipped and startup
		// continues.
		context.getActivity()?.let { hostActivity ->
			val tasker = ShowDepositAction(financialPlatformAppViewModel, hostActivity)
			// Show the deposit flow on the main thread and wait for it to finish.
			val task = withContext(Dispatchers.Main) {
				tasker()
			}

		}
		// Returns Passed whatever the deposit flow produced, so only its completion holds back
		// startup.
		return StartupTaskResult.Passed
	}
}
