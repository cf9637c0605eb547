/*
 * Declares the preferences DataStore shared through a Context extension, with its file named by
 * the constant.
 */
@file:JvmName("OneDkDataStoreManagerKt")

package com.jalvolia.onedk.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

const val ONE_DK_DATA_STORE_KEY = "ONE_DK_DATA_STORE_KEY"

/**
 * The delegate keeps one instance for this name, since two active DataStores on one file fail.
 */
internal val Context.oneDKDataStore: DataStore<Preferences> by preferencesDataStore(
    name = ONE_DK_DATA_STORE_KEY
)
