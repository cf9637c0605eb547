/*
 * Serves fixed name/value pairs as a FeatureFlagManager. Strings come from the pairs, with "" for
 * an unknown name, getValue wraps a known value in a Feature with OVERRIDE_OFF, and the numeric
 * and boolean getters always give zero or false.
 */
package com.jalvolia.mobilebase.featuremanagement

import com.jalvolia.featuremanagement.featureflags.FeatureFlagManager
import com.jalvolia.mobilebase.featuremanagement.data.Feature
import com.jalvolia.mobilebase.featuremanagement.data.FeatureOverride

/** A flag provider (the app's Remote Config manager) serving these values. */
fun flags(vararg values: Pair<String, String>) = object : FeatureFlagManager {
    override fun getBoolean(name: String) = false
    override fun getDouble(name: String) = 0.0
    override fun getInt(name: String) = 0
    override fun getLong(name: String) = 0L
    override fun getString(name: String) = values.toMap()[name].orEmpty()
    override fun <T> getValue(name: String, classOfT: Class<T>): T? =
        values.toMap()[name]?.let { classOfT.cast(Feature(name, FeatureOverride.OVERRIDE_OFF, it)) }
    override fun getMap(): Map<String, Any> = values.toMap()
}
