/*
 * Describes a named backend whose host for each environment comes from a supplier invoked on
 * demand, plus query parameters, headers and path prefixes computed from this domain and
 * environment.
 */
package com.jalvolia.networking

data class BaseDomain(
    val name: String,
    val domains: Map<Environment, () -> String>,
    val defaultQueryParams: (BaseDomain, Environment) -> List<NamedValue> = { _, _ -> emptyList() },
    val defaultHeaders: (BaseDomain, Environment) -> List<NamedValue> = { _, _ -> emptyList() },
    val defaultPrefixedPathSegments: (BaseDomain, Environment) -> List<String> = { _, _ -> emptyList() },
) {
    fun getCurrentDomain(environment: Environment): String {
        // A missing environment retries with its fallback, else the first map key; an empty map
        // with no fallback throws IllegalStateException.
        return domains[environment]?.invoke()
            ?: getCurrentDomain(
                environment.fallback ?: domains.keys.firstOrNull()
                    ?: error("No domains have been provided!")
            )
    }
}
