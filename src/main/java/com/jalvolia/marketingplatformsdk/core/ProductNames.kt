/*
 * Lowercase product keys that MPProduct.from matches after lowercasing its input.
 */
package com.jalvolia.marketingplatformsdk.core

internal object ProductNames {
    internal const val SPORTSBOOK = "sportsbook"
    internal const val GNOG = "gnog"
    internal const val CASINO = "casino"
    internal const val DFS = "dfs"
    internal const val PICK6 = "pick6"
}
