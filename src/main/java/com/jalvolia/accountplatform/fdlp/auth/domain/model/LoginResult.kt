package com.jalvolia.accountplatform.fdlp.auth.domain.model

import android.content.Intent
import com.jalvolia.accountplatform.results.APResult

/**
 * LoginResult is sealed, so a when over it is exhaustive with only these two cases.
 */
public sealed interface LoginResult {
    /**
     * Holds the [intent] that continues the login.
     */
    public data class InitiateLogin(
        public val intent: Intent,
    ) : LoginResult

    /**
     * A login has been completed. Details are contained in [result].
     */
    public data class LoginCompleted(
        public val result: APResult,
    ) : LoginResult
}
