package com.jalvolia.accountplatform.core

/**
 * The AP product currently represented by the account platform
 * [Casino] - The casino product.
 * [Sportsbook] - The sportsbook product.
 *
 * @property name The name of the product.
 */
sealed class APProduct(val name: String) {
    /**
     * Each product is a singleton, so products compare by identity; name holds the lowercase key.
     */
    object Casino : APProduct("casino")
    object Sportsbook : APProduct("sportsbook")
}
