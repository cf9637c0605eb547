/*
 * Supplies three base URL strings: site, API and promotions opt-in.
 */
package com.jalvolia.xit.gaming.casino.core.init

interface CasinoDomainProvider {
    val baseUrl: String
    val apiBaseUrl: String
    val promotionsOptInBaseUrl: String
}
