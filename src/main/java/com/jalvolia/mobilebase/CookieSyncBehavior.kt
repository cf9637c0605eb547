/*
 * Serializable base type for cookie sync behaviors such as Bidirectional.
 */
package com.jalvolia.mobilebase

import java.io.Serializable

open class CookieSyncBehavior : Serializable {
    companion object {
        const val serialVersionUID: Long = 1
    }
}
