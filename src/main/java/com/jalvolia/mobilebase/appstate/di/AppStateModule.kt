package com.jalvolia.mobilebase.appstate.di

/**
 * Visible only inside this module; the value matches the constant's name.
 */
internal const val APP_CONFIG_GSON = "APP_CONFIG_GSON"
