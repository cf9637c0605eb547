/*
 * Holds the whole persisted feature state: a list of features and a map from key to feature. Both
 * are immutable persistent collections, written through the custom list and map serializers named
 * on each field.
 */
package com.jalvolia.mobilebase.featuremanagement.data

import com.jalvolia.mobilebase.featuremanagement.serialize.PersistentListSerializer
import com.jalvolia.mobilebase.featuremanagement.serialize.PersistentMapSerializer
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.serialization.Serializable

/**
 * The default empty collections let a missing field, or a new empty store, decode to empty values.
 */
@Serializable
data class FeatureSettings(
  @Serializable(with = PersistentListSerializer::class)
  val featureList: PersistentList<Feature> = persistentListOf(),
  @Serializable(with = PersistentMapSerializer::class)
  val featureMap: PersistentMap<String, Feature> = persistentMapOf()
)
