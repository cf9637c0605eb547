/*
 * Serializable message metadata holding a version number that defaults to one.
 */
package com.jalvolia.mobilebase

import java.io.Serializable

class MessageInfo(val version: Int = 1) : Serializable {
    companion object {
        const val serialVersionUID = 1L
    }
}
