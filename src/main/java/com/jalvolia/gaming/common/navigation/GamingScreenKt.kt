/*
 * Shared scheme, host and prefix strings for building gaming deep links.
 */
@file:JvmName("GamingScreenKt")

package com.jalvolia.gaming.common.navigation

internal const val DKCS = "dkcs"
internal const val DKSB = "dksb"
internal const val ANDROID_SCHEME = "sportsbook"
internal const val ANDROID_HOST = "jalvolia"
