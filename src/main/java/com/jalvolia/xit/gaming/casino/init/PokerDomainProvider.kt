package com.jalvolia.xit.gaming.casino.init

/**
 * An interface to interact with the host application platform for poker handling
 */
interface PokerDomainProvider {
    /**
     * Non-null return type, so implementers must always supply a base URL.
     */
    val baseUrl: String
}
