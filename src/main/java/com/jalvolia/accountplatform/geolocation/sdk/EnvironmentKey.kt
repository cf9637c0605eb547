/*
 * Names the target environments, each giving a label, a networking Environment built from that
 * label, and the host fragment EnvironmentManagerImpl appends after the operator.
 */
package com.jalvolia.accountplatform.geolocation.sdk

import com.jalvolia.networking.Environment

public enum class EnvironmentKey {
    Prod,
    Preprod,
    Test,
    ODI;

    /**
     * Enum constants are singletons, so this is shared process-wide; only ODI reads it, and it
     * stays empty until setOdiEndpoint runs.
     */
    private var odiEndpoint: String = ""

    internal fun asDKNetworkingEnvironment(): Environment {
        return Environment(description())
    }

    public fun description(): String {
        return when (this) {
            Prod -> "Prod"
            Preprod -> "Preprod"
            Test -> "Test"
            ODI -> "ODI"
        }
    }

    public fun environmentURLElement(): String {
        return when (this) {
            // Prod adds nothing, so the operator runs straight into the dot, as in
            // "jalvolia.com".
            Prod -> ""
            Preprod -> "preprod"
            Test -> "test"
            ODI -> odiEndpoint
        }
    }

    public fun setOdiEndpoint(url: String) {
        odiEndpoint = url
    }
}
