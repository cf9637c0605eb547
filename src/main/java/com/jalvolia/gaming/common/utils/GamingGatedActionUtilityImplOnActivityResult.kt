/*
 * Reads a login activity result's intent extras, logs any web load failure, and then passes the
 * account-platform result to onAPResult; when the result has no intent data, neither step happens.
 */
package com.jalvolia.gaming.common.utils

import androidx.activity.result.ActivityResult
import com.jalvolia.accountplatform.results.APFailure
import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.libraries.logging.DkLog

suspend inline fun GamingGatedActionUtilityImpl.onActivityResultLogin(activityResult: ActivityResult) {
    activityResult.data?.let { data ->
        val loadFailure = data.extras?.getSerializable("WebLoadFailure") as APFailure?

        loadFailure?.let { failure: APFailure ->
            DkLog.e("GamingGatedActionUtility", failure.error ?: "LOGIN Failure No Result")
        }

        // The safe cast yields null for a missing or mismatched extra, and onAPResult still
        // receives that null.
        val apResult = data.extras?.getSerializable("AP_RESULT") as? APResult
        onAPResult(apResult)
    }
}
