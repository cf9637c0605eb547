/*
 * Defines the storage and lookup keys for the jackpot section: a Preferences DataStore on Context,
 * a boolean key for the opt-in tooltip flag, and a store key for its state.
 */
@file:JvmName("JackpotSectionViewModelKt")

package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.jalvolia.xit.gaming.core.redux.createStoreKey

private const val JACKPOT_SECTION_VIEW_KEY = "JACKPOT_SECTION_VIEW_KEY"
/**
 * Renaming the DataStore file would leave previously saved flags unread.
 */
internal val Context.jackpotSectionViewStore: DataStore<Preferences> by preferencesDataStore(JACKPOT_SECTION_VIEW_KEY)
val jackpotOptInAvailableToolTipKey = booleanPreferencesKey("has_seen_jackpot_opt_in_tool_tip")

val LocalJackpotSectionStore = createStoreKey<JackpotSectionState>()
