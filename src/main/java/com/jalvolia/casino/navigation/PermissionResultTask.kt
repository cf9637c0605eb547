/*
 * Startup step that asks the environment to check the casino play, demo and show permissions
 * against the host activity, and returns that check's result.
 */
package com.jalvolia.casino.navigation

import android.content.Context
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.casino.ui.modal.getActivity
import com.jalvolia.mobilebase.common.startup.StartupTaskResult
import com.jalvolia.mobilebase.common.startup.StartupViewModel

class PermissionResultTask(private val startupViewModel: StartupViewModel, private val context: Context) {
	suspend operator fun invoke(): StartupTaskResult {
		val environment = startupViewModel.environment
		// Throws IllegalStateException with "no activity" when the context yields no activity.
		val hostActivity = checkNotNull(context.getActivity()) { "no activity" }
		return environment.permissionCheck(hostActivity, listOf(
				Permission.PLAY_CASINO,
				Permission.DEMO_CASINO,
				Permission.SHOW_CASINO
		))
	}
}
