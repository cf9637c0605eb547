/*
 * Holds settings as six immutable maps, one per value type, each keyed by string, and is encoded
 * with kotlinx.serialization, where every map goes through the PersistentMap serializer named on
 * it.
 */
package com.jalvolia.app.managers.datastore.model

import com.jalvolia.app.managers.datastore.serializers.PersistentBooleanMapSerializer
import com.jalvolia.app.managers.datastore.serializers.PersistentDoubleMapSerializer
import com.jalvolia.app.managers.datastore.serializers.PersistentFloatMapSerializer
import com.jalvolia.app.managers.datastore.serializers.PersistentIntMapSerializer
import com.jalvolia.app.managers.datastore.serializers.PersistentLongMapSerializer
import com.jalvolia.app.managers.datastore.serializers.PersistentStringMapSerializer
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.serialization.Serializable

/**
 * Every map defaults to an empty persistent map, so ApplicationSettings() is a valid empty state
 * and a serialized form missing a field decodes to an empty map for it; changes go through copy,
 * as in settings.copy(intMap = settings.intMap.put("k", 1)), which leaves the original unchanged.
 */
@Serializable
data class ApplicationSettings(
    @Serializable(with = PersistentStringMapSerializer::class)
    val stringMap: PersistentMap<String, String> = persistentMapOf(),
    @Serializable(with = PersistentIntMapSerializer::class)
    val intMap: PersistentMap<String, Int> = persistentMapOf(),
    @Serializable(with = PersistentLongMapSerializer::class)
    val longMap: PersistentMap<String, Long> = persistentMapOf(),
    @Serializable(with = PersistentFloatMapSerializer::class)
    val floatMap: PersistentMap<String, Float> = persistentMapOf(),
    @Serializable(with = PersistentDoubleMapSerializer::class)
    val doubleMap: PersistentMap<String, Double> = persistentMapOf(),
    @Serializable(with = PersistentBooleanMapSerializer::class)
    val booleanMap: PersistentMap<String, Boolean> = persistentMapOf()
)
