/*
 * Builds both domains from the EnvironmentProvider's current environment, operator and top-level
 * domain, reading them on every property access so changes apply at once.
 */
package com.jalvolia.accountplatform.geolocation.sdk

internal class EnvironmentManagerImpl(
    private val environmentProvider: EnvironmentProvider
) : EnvironmentManager {
    override val baseDomain: String
        get() {
            val env = environmentProvider.environment
            val operator = environmentProvider.operator
            val tld = environmentProvider.topLevelDomain
            return when (env) {
                EnvironmentKey.Prod, EnvironmentKey.Preprod, EnvironmentKey.Test -> {
                    basePrefix +
                        "." +
                        operator.operatorURLElement() +
                        env.environmentURLElement() +
                        "." +
                        tld.tldURLElement()
                }
                // ODI skips the prefix, operator and TLD, so the whole base domain is the endpoint
                // set on EnvironmentKey.ODI, or empty if none was set.
                EnvironmentKey.ODI -> {
                    return env.environmentURLElement()
                }
            }
        }
    override val cookieDomain: String
        get() {
            val env = environmentProvider.environment
            val operator = environmentProvider.operator
            val tld = environmentProvider.topLevelDomain
            return when (env) {
                EnvironmentKey.Prod,
                EnvironmentKey.Preprod,
                EnvironmentKey.Test -> {
                    operator.operatorURLElement() +
                        env.environmentURLElement() +
                        "." +
                        tld.tldURLElement()
                }
                EnvironmentKey.ODI -> {
                    return env.environmentURLElement()
                }
            }
        }
    private val basePrefix = "https://api"
}
