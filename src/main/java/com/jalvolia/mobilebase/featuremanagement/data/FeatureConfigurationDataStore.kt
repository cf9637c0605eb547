/*
 * Stores feature-flag overrides in one Jetpack DataStore file, written through
 * FeatureSettingsSerializer, and offers read, remove and upsert operations on its feature map.
 * Reads block the caller until the stored value is available. Writes are launched on the supplied
 * coroutine scope and return at once, so a load right after an update may not yet see that update.
 * Every instance uses the same DataStore delegate declared on Context.
 */
package com.jalvolia.mobilebase.featuremanagement.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.jalvolia.mobilebase.featuremanagement.serialize.FeatureSettingsSerializer
import kotlinx.collections.immutable.mutate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

class FeatureConfigurationDataStore(
  private val context: Context,
  private val coroutineScope: CoroutineScope
) {
  companion object {
    /**
     * The delegate keeps one DataStore per process for this file. Declaring it in the companion
     * stops a second instance from being opened on the same file, which DataStore does not allow.
     */
    private val Context.dataStore: DataStore<FeatureSettings> by dataStore(
      fileName = FEATURE_FLAG_DATA_STORE, serializer = FeatureSettingsSerializer
    )
  }

  fun get(): DataStore<FeatureSettings> = context.dataStore

  /** Load the currently saved overrides */
  fun loadOverrides(): Map<String, Feature> {
    // Blocks the calling thread until DataStore emits its current value, which reads the file on
    // first access.
    val overrides = runBlocking { context.dataStore.data.first() }
    return overrides.featureMap
  }

  /** Remove an override */
  fun removeOverride(key: String) {
    coroutineScope.launch {
      // updateData applies the transform to the latest stored value and writes the result. Queued
      // removes and updates are applied one after another, so they do not overwrite each other's
      // changes.
      context.dataStore.updateData { settings ->
        val newFeatureMap = settings.featureMap.mutate { it.remove(key) }
        settings.copy(featureMap = newFeatureMap)
      }
    }
  }

  /** Update the currently saved overrides */
  fun updateOverride(key: String, feature: Feature) {
    coroutineScope.launch {
      context.dataStore.updateData { settings ->
        val newFeatureMap = settings.featureMap.mutate { it.put(key, feature) }
        settings.copy(featureMap = newFeatureMap)
      }
    }
  }
}

/**
 * The file name inside the app's DataStore directory. Changing it leaves overrides saved under the
 * old name unread.
 */
private const val FEATURE_FLAG_DATA_STORE = "feature-settings.json"
