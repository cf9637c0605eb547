/*
 * Bundles an app's name, URL scheme, launch and store URLs and package name.
 */
package com.jalvolia.mobilebase

data class AppLink(
    val appName: String = "",
    val appURLScheme: String = "",
    val appLaunchURLString: String = "",
    val appStoreURLString: String = "",
    val playStoreURLString: String = "",
    val appPackageName: String = ""
)
