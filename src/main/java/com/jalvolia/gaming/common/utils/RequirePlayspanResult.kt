package com.jalvolia.gaming.common.utils

import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.accountplatform.results.BiometricLoginAuthenticated

/**
 * Hands a [BiometricLoginAuthenticated] result on to onAPResult; other results are ignored.
 */
internal suspend fun GamingGatedActionUtilityImpl.requirePlayspanResult(result: APResult) {
    // Only this subtype reaches onAPResult; every other APResult is dropped without any handling.
    if (result is BiometricLoginAuthenticated) {
        onAPResult(result)
    }
}
