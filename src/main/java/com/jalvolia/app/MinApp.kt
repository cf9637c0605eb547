package com.jalvolia.app

/**
 * A class that holds information about a min app
 *
 * @constructor Create empty Min app
 * @property isLoading is minimum app loading
 * @property isMinApp is it a minimum app
 */
data class MinApp(val isLoading: Boolean = true, val isMinApp: Boolean = false)
