/*
 * Open serializable base for bridge policies, matched by type in evaluate.
 */
package com.jalvolia.mobilebase

import java.io.Serializable

open class JavascriptBridgePolicy: Serializable {
    companion object {
        const val serialVersionUID = 1L
    }
}
