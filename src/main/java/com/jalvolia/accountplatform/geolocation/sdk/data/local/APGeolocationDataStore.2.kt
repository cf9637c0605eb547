package com.jalvolia.accountplatform.geolocation.sdk.data.local

import android.content.Context

import androidx.transition.b0_2

/**
 * Top-level delegate, so one instance is shared by every Context this is read from.
 */
internal val Context.geolocationDataStorePreferences by b0_2.h("ap_geolocation_data_store", null, 14)
