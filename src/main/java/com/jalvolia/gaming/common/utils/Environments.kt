/*
 * Defines four named networking environments, giving preproduction the production environment and
 * ODI the test environment as a second constructor argument.
 */
package com.jalvolia.gaming.common.utils

import com.jalvolia.networking.Environment

object Environments {
    val PROD = Environment("Production")
    val PREPROD = Environment("Preproduction", PROD)
    val TEST = Environment("Test")
    val ODI = Environment("ODI", TEST)
}
