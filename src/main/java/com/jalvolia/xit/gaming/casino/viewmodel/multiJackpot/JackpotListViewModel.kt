package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import com.jalvolia.xit.gaming.core.redux.createStoreKey

/**
 * preferencesDataStore gives one shared DataStore per name. Another delegate with this same name
 * active in the process would fail.
 */
val Context.jackpotListViewStore: DataStore<Preferences> by preferencesDataStore(name = JACKPOT_LIST_VIEW_KEY)
private const val JACKPOT_LIST_VIEW_KEY = "JACKPOT_LIST_VIEW_KEY"

val LocalJackpotListViewStore = createStoreKey<JackpotListViewState>()

/**
 * Boolean preference in that DataStore, read and written under this key.
 */
val jackpotFirstTimeModalKey = booleanPreferencesKey("has_seen_jackpot_modal")
