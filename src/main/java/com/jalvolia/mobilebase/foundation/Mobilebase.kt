package com.jalvolia.mobilebase.foundation

/**
 * Defining the overall library coordinates
 */

public object Mobilebase {
    /**
     * Library version
     */
    public val version: String = "1.6.4"
}
