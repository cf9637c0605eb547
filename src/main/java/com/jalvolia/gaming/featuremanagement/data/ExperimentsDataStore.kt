/*
 * Persists experiment mappings in a file-backed Jetpack DataStore tied to the given context. Reads
 * block the calling thread until the first stored value is available. Writes are launched on the
 * injected scope and return at once, so a read right after a write may still see the old map. Each
 * write rebuilds the persistent map with one key replaced.
 */
package com.jalvolia.gaming.featuremanagement.data

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.dataStore

import com.jalvolia.gaming.featuremanagement.serializers.ExperimentSettingsSerializer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

private const val EXPERIMENT_MAPPINGS_DATA_STORE = "experiment-mappings.json"

class ExperimentsDataStore(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
) {
    companion object {
        /**
         * Declaring the delegate once in the companion keeps a single DataStore per file, since
         * DataStore rejects two active instances for the same file.
         */
        private val Context.dataStore by dataStore(
            fileName = EXPERIMENT_MAPPINGS_DATA_STORE,
            serializer = ExperimentSettingsSerializer,
        )
    }

    fun get(): DataStore<ExperimentSettings> {
        return context.dataStore
    }

    fun loadExperimentMappings(): Map<String, Map<Int, String>> {
        return runBlocking {
            context.dataStore.data.first().experimentMap
        }
    }

    fun updateExperimentMappings(key: String, value: Map<Int, String>) {
        coroutineScope.launch {
            context.dataStore.updateData { experimentSettings ->
                val updatedMap = experimentSettings.experimentMap.builder().apply {
                    // Put replaces any existing table under this key as a whole rather than
                    // merging entries.
                    put(key, value)
                }.build()
                experimentSettings.copy(experimentMap = updatedMap)
            }
        }
    }
}
