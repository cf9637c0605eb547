/*
 * Wraps the preferences DataStore as a map of strings. Saving and clearing launch on the IO
 * dispatcher without being awaited, while reading blocks the calling thread until the first
 * snapshot arrives, so a read right after save or clear may still see the old values.
 */
package com.jalvolia.onedk.storage

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class OneDkDataStoreManager(
    private val context: Context
) {

    fun clear() {
        CoroutineScope(Dispatchers.IO).launch {
            context.oneDKDataStore.edit { preferences ->
                preferences.clear()
            }
        }
    }

    fun read(): Map<String, String> {
        val storedParams = runBlocking {
            // first() takes one snapshot and then stops collecting.
            return@runBlocking context.oneDKDataStore.data.first().asMap()
        }
        // Keys become their names and every value goes through toString, so entries that are not
        // strings come back flattened.
        return storedParams.mapKeys { pref1 ->
            pref1.key.name
        }.mapValues { pref2 ->
            pref2.value.toString()
        }
    }

    fun save(key: String, value: String) {
        CoroutineScope(Dispatchers.IO).launch {
            context.oneDKDataStore.edit { paramsMap ->
                paramsMap[stringPreferencesKey(key)] = value
            }
        }
    }
}
