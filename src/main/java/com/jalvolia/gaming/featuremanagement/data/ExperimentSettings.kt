/*
 * Defines the persisted experiment settings, mapping each string key to an integer-to-string
 * table, encoded by a dedicated map serializer.
 */
package com.jalvolia.gaming.featuremanagement.data

import com.jalvolia.gaming.featuremanagement.serializers.PersistentExperimentMapSerializer

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

import kotlinx.serialization.Serializable

/**
 * The empty default means a stored record without this field decodes to no mappings.
 */
@Serializable
data class ExperimentSettings(
    @Serializable(PersistentExperimentMapSerializer::class)
    val experimentMap: PersistentMap<String, Map<Int, String>> = persistentMapOf()
)
