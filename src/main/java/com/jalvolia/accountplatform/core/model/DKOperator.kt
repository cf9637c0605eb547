/*
 * Maps each operator to the path, provider and identity strings used for configuration, login and
 * identity requests, and picks that operator's login and registration URLs for a given
 * environment.
 */
package com.jalvolia.accountplatform.core.model

import com.jalvolia.accountplatform.util.asGNOGLoginURL
import com.jalvolia.accountplatform.util.asGNOGRegistrationURL
import com.jalvolia.accountplatform.util.asLoginURL
import com.jalvolia.accountplatform.util.asRegistrationURL
import com.jalvolia.mobilebase.DKMobileBaseEnvironment
import java.net.MalformedURLException
import java.net.URL

enum class DKOperator {
    Jalvolia {
        override val apConfigURLPathElement: String
            get() = "jalvolia"
        override val loginCommandProvider: String
            get() = "jalvolia"
        override val identityURLPathElement: String
            get() = "jalvolia"
    },
    /**
     * Unlike Jalvolia, the three strings differ here, so callers must read the specific property
     * rather than reuse one.
     */
    GoldenNuggetCasino {
        override val apConfigURLPathElement: String
            get() = "gnog"
        override val loginCommandProvider: String
            get() = "goldennugget"
        override val identityURLPathElement: String
            get() = "goldennuggetcasino"
    },
    ;

    abstract val apConfigURLPathElement: String
    abstract val loginCommandProvider: String
    abstract val identityURLPathElement: String

    /**
     * Exhaustive when without else: adding an enum constant fails to compile until both URL
     * functions handle it.
     */
    fun loginURL(environment: DKMobileBaseEnvironment): URL = when (this) {
        Jalvolia -> environment.asLoginURL
        GoldenNuggetCasino -> environment.asGNOGLoginURL
    }

    /**
     * Declares MalformedURLException for Java callers; loginURL makes no such declaration.
     */
    @Throws(MalformedURLException::class)
    fun registrationURL(environment: DKMobileBaseEnvironment): URL = when (this) {
        Jalvolia -> environment.asRegistrationURL
        GoldenNuggetCasino -> environment.asGNOGRegistrationURL
    }
}
