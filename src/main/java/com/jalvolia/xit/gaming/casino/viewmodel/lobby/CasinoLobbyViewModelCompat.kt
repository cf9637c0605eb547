package com.jalvolia.xit.gaming.casino.viewmodel.lobby

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate gives one DataStore per process for this name, so every caller reads and writes the
 * same file.
 */
internal val Context.casinoLobbyDataStore: DataStore<Preferences>
        by preferencesDataStore(name = CASINO_LOBBY_STORE_KEY, corruptionHandler = null)

internal const val gamesContainerLayoutKey = "is_list_layout"

internal const val CAS_ALT_HOLIDAY_SPLASH_ENABLED = "CAS_AltHolidaySplash_Enabled"

/**
 * Changing this value opens a different, empty file.
 */
internal const val CASINO_LOBBY_STORE_KEY = "CASIN_LOBBY_STORE_KEY"
