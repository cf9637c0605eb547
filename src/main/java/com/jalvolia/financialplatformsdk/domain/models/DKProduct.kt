package com.jalvolia.financialplatformsdk.domain.models

/**
 * Represents the product types available in the FPSDK.
 * @property value The string representation of the product.
 */
enum class DKProduct(val value: String) {
    @Suppress("UndocumentedPublicEnum") DFS("dfs"),
    @Suppress("UndocumentedPublicEnum") SPORTSBOOK("sportsbook"),
    CASINO("casino"),
    MARKETPLACE("marketplace"),
    @Suppress("UndocumentedPublicEnum") REIGNMAKERS("reignmakers"),
    /**
     * PICK6 maps to "picksix", not its lowercase name, unlike every other constant.
     */
    PICK6("picksix")
}
