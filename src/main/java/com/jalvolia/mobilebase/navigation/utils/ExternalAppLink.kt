/*
 * Plain holder for reaching another app by scheme, package or web URL, with every field defaulting
 * to empty.
 */
package com.jalvolia.mobilebase.navigation.utils

data class ExternalAppLink(
    val appName: String = "",
    val appURLScheme: String = "",
    val packageName: String = "",
    val webURLString: String = ""
)
