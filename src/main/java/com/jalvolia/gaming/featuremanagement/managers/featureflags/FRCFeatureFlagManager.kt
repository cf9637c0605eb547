/*
 * Serves feature flag values from Firebase Remote Config and keeps a string snapshot of them.
 * Construction sets the fetch interval, installs bundled defaults, starts a fetch-and-activate and
 * registers a real-time update listener. Fetched values, and later only the updated keys, are each
 * passed to loadOverrides. The typed getters read the active config directly, while getMap returns
 * the snapshot filled on a successful fetch, which real-time updates do not change.
 */
package com.jalvolia.gaming.featuremanagement.managers.featureflags

import com.jalvolia.app.Environment
import com.jalvolia.featuremanagement.featureflags.FeatureFlagManager
import com.jalvolia.gaming.featuremanagement.R
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.TAG
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.featuremanagement.data.Feature
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class FRCFeatureFlagManager(
    private val gson: Gson,
    private val appConfigManager: AppConfigManager,
    private val loadOverrides: (Map<String, String>) -> Unit
) : FeatureFlagManager {

    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig(FirebaseApp.getInstance())

    /**
     * Set true after a successful fetch or on any real-time update; the getters in this class do
     * not read it.
     */
    private var isInitialized = false

    /**
     * Despite the name, it holds the string form of every active key once a fetch succeeds, not
     * only the defaults.
     */
    private var defaultValues: MutableMap<String, String> = mutableMapOf()

    init {
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            // Production uses the SDK's default minimum interval; any other environment uses
            // DEV_FETCH_INTERVAL_IN_SECONDS, so repeat fetches within an hour are served from
            // cache.
            minimumFetchIntervalInSeconds =
                if (appConfigManager.stateFlow.value.environment == Environment.PROD) ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS else DEV_FETCH_INTERVAL_IN_SECONDS
        })

        // Until a fetch activates, getters fall back to these bundled XML defaults.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    DkLog.i(TAG, "Fetch Successful")
                    isInitialized = true

                    // remoteConfig.all merges activated and default values, so the snapshot also
                    // covers keys that exist only in the XML defaults.
                    remoteConfig.all.forEach {
                        defaultValues[it.key] = it.value.asString()
                    }
                    // Hands the whole snapshot to loadOverrides; this same mutable map is what
                    // getMap returns.
                    loadOverrides(defaultValues)
                } else {
                    DkLog.w(TAG, "Fetch Failed")
                }
            }

        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                remoteConfig.activate().addOnCompleteListener {
                    if (it.isSuccessful) {
                        // Only keys listed in the update are passed, each read after activation
                        // completes so the new value is returned.
                        loadOverrides(configUpdate.updatedKeys.associateWith { key ->
                            remoteConfig.getValue(key).asString()
                        })
                        DkLog.i(TAG, "Activated new values from FRC")
                    } else {
                        DkLog.i(TAG, "Failed to activate new values from FRC")
                    }
                }
                isInitialized = true
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                DkLog.w(TAG, "Failed to activate FRC update")
            }
        })
    }

    override fun getBoolean(name: String): Boolean {
        return remoteConfig.getBoolean(name)
    }

    override fun getDouble(name: String): Double {
        return remoteConfig.getDouble(name)
    }

    override fun getInt(name: String): Int {
        // toInt keeps only the low 32 bits of the long, so 4294967301 (2^32 + 5) becomes 5.
        return remoteConfig.getLong(name).toInt()
    }

    override fun getLong(name: String): Long {
        return remoteConfig.getLong(name)
    }

    override fun getString(name: String): String {
        return remoteConfig.getString(name)
    }

    override fun <T> getValue(name: String, classOfT: Class<T>): T? {
        val result = remoteConfig.getString(name)
        return try {
            // For Feature or any of its supertypes, the raw flag value is wrapped with its name
            // and an OVERRIDE_OFF marker before conversion; other types parse the stored string
            // itself as JSON.
            if (classOfT.isAssignableFrom(Feature::class.java)) {
                val features = mapOf(
                    "featureName" to name,
                    "featureFlagValue" to result,
                    "featureOverride" to "OVERRIDE_OFF"
                ).toString()
                gson.fromJson(features, classOfT)
            } else {
                gson.fromJson(result, classOfT)
            }
        } catch (ex: JsonSyntaxException) {
            // Only JsonSyntaxException is caught, so malformed values give the caller null.
            DkLog.e(TAG, "Failed to parse FRC value for key $name", ex)
            null
        }
    }

    override fun getMap(): Map<String, Any> {
        return defaultValues
    }

    companion object {
        private const val TAG = "FRCFeatureFlagManager"
        private const val DEV_FETCH_INTERVAL_IN_SECONDS: Long = 3600
    }
}
