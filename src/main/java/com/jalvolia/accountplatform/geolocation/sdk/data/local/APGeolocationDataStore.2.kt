package com.jalvolia.accountplatform.geolocation.sdk.data.local

import android.content.Context

import androidx.datastore.preferences.preferencesDataStore

/**
 * Top-level delegate, so one instance is shared by every Context this is read from.
 */
internal val Context.geolocationDataStorePreferences by preferencesDataStore("ap_geolocation_data_store")
