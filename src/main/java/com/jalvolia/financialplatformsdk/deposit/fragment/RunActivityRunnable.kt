package com.jalvolia.financialplatformsdk.deposit.fragment

import android.app.Activity

/**
 * Receives an activity-bound callback from [EmbeddedDepositBottomSheetDialogFragment.embeddedDepositViewModel]
 * and runs it against the current host activity.
 */
fun EmbeddedDepositBottomSheetDialogFragment.runActivityRunnable(runnable: (Activity) -> Unit) {
    // requireActivity throws when the fragment is detached; collection runs only while resumed.
    runnable(requireActivity())
}
