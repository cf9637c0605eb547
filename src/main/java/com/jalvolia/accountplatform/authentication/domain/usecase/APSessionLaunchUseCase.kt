/*
 * Passes session-running checks and state changes straight to an APSessionLaunchRepo and adds no
 * logic of its own. After markSessionAsRunning, isSessionRunning stays true until
 * markSessionAsIdle is called.
 */
package com.jalvolia.accountplatform.authentication.domain.usecase

import com.jalvolia.accountplatform.authentication.domain.repository.APSessionLaunchRepo

class APSessionLaunchUseCase(
    private val apSessionLaunchRepo: APSessionLaunchRepo
) {
    fun isSessionRunning(): Boolean {
        return apSessionLaunchRepo.isSessionRunning()
    }

    fun markSessionAsRunning() {
        apSessionLaunchRepo.markSessionAsRunning()
    }

    fun markSessionAsIdle() {
        apSessionLaunchRepo.markSessionAsIdle()
    }
}
