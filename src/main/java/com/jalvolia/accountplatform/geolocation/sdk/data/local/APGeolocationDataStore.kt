/*
 * Keeps the SDK's geolocation state (site experience strings, location, a JSON-encoded GeoConfig
 * and the next recheck Date) in a Preferences DataStore, and records a last-updated timestamp in
 * SharedPreferences. Every read goes through getStringOrNullFlow, which maps the DataStore's
 * preferences to one key and drops repeated values. Synchronous getters take the first value with
 * runBlocking. Every write goes through a DataStore edit. The cached hard check combines two
 * stored strings with a cookie from the cookie jar, and getGeoConfig rebuilds the config from the
 * SDK configuration when none can be read.
 */
package com.jalvolia.accountplatform.geolocation.sdk.data.local

import android.annotation.SuppressLint
import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSDKConfiguration
import com.jalvolia.accountplatform.geolocation.sdk.EnvironmentManager
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.GeoConfig
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.HardGeolocationSiteExperience
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.ConsolidateConfigsUseCase
import com.jalvolia.accountplatform.geolocation.sdk.utils.extractCookieValue
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import java.time.Instant
import java.util.Date

/**
 * A DataStore for storing geolocation data from cache.
 */
public class APGeolocationDataStore internal constructor(
    @SuppressLint("StaticFieldLeak")
    private val appContext: Context,
    private val sdkConfiguration: APGeolocationSDKConfiguration,
    private val consolidateConfigsUseCase: ConsolidateConfigsUseCase,
    private val cookieJar: DkMobileBaseCookieJar,
    private val environmentManager: EnvironmentManager,
) {

    /**
     * Both the GeoConfig and the next-recheck Date are written and read with this instance, so
     * Dates use the registered adapter's format; changing the adapter affects how values already
     * on disk are read back.
     */
    internal val gson: Gson = GsonBuilder()
        .registerTypeAdapter(
            Date::class.java,
            GeoLocationRecheckDateAdapter()
        ).create()

    /**
     * Mode 0 is Context.MODE_PRIVATE. This file only holds the site experience update time, in
     * epoch milliseconds.
     */
    private val sharedPreferences = appContext.getSharedPreferences("${appContext.packageName}_preferences", 0)

    /**
     * Clears the cached last known good site experience.
     */
    public suspend fun clearCachedHardCheck() {
        // Only the last-known-good value is removed, so getSiteExperience then falls back to the
        // plain site experience key.
        clearPreference(key = LAST_KNOWN_GOOD_SITE_EXPERIENCE_KEY)
    }

    /**
     * Clears any next recheck data.
     */
    public suspend fun clearNextRecheck() {
        clearPreference(key = NEXT_RECHECK)
    }

    /**
     * Obtains cached data from both DataStore and Cookie as a single, hard check object.
     * @return A HardGeolocationSiteExperience that represents a single hard-check object, containing the raw site experience, cached region, and GCH cookie.
     */
    public fun getCachedHardCheck(cookieName: String): HardGeolocationSiteExperience? {
        // All three parts must be present, and any missing part makes the result null. For
        // example, with a stored site experience and location but no matching cookie, this returns
        // null. Each stored string is read by blocking the calling thread.
        return getStringOrNull(key = LAST_KNOWN_GOOD_SITE_EXPERIENCE_KEY)
            ?.let { siteExperience ->
                getStringOrNull(key = LOCATION_KEY)
                    ?.let { region ->
                        getCachedGCH(cookieName = cookieName)
                            ?.let { gch ->
                                HardGeolocationSiteExperience(
                                    siteExperience = siteExperience,
                                    location = region,
                                    gch = gch
                                )
                            }
                    }
            }
    }

    public suspend fun getGeoConfig(): GeoConfig {
        // A missing key and an unparsable JSON string both yield null from first(). In that case
        // the config is rebuilt from the SDK configuration, written, and read again by the
        // recursive call.
        return getStringOrNullFlow(key = GEOLOCATION_CONFIG_KEY)
            .map { jsonString ->
                var parsedObject: Any? = null

                if (jsonString != null) {
                    try {
                        // Only JsonSyntaxException is caught here, and any other exception from
                        // Gson propagates to the caller.
                        parsedObject = gson.fromJson(jsonString, GeoConfig::class.java)
                    } catch (e: JsonSyntaxException) {
                        DkLog.e(
                            tag = this::class.java.simpleName,
                            message = "Unable to parse JSON string: `$jsonString`",
                            throwable = e
                        )
                    }
                }

                // The safe cast turns an unset or unparsed value into null instead of throwing.
                @Suppress("UNCHECKED_CAST")
                parsedObject as? GeoConfig
            }
            .first()
            ?: run {
                resetGeoConfigToSDKConfig()
                getGeoConfig()
            }
    }

    public fun getLocation(): String? {
        // Blocks the calling thread until the DataStore delivers its first value.
        return getStringOrNull(key = LOCATION_KEY)
    }

    public fun getNextRecheck(): Date? {
        // Parses the same way as getNextRecheckFlow but blocks for only the first value. The
        // result is null when the key is unset or its JSON cannot be parsed.
        return runBlocking {
            getStringOrNullFlow(key = NEXT_RECHECK)
                .map { jsonString ->
                    var parsedObject: Any? = null

                    if (jsonString != null) {
                        try {
                            parsedObject = gson.fromJson(jsonString, Date::class.java)
                        } catch (e: JsonSyntaxException) {
                            DkLog.e(
                                tag = this::class.java.simpleName,
                                message = "Unable to parse JSON string: `$jsonString`",
                                throwable = e
                            )
                        }
                    }

                    @Suppress("UNCHECKED_CAST")
                    parsedObject as? Date
                }
                .first()
        }
    }

    public fun getNextRecheckFlow(): Flow<Date?> {
        // Emits again only when the stored string changes. A parse failure becomes a null emission
        // and does not end the flow.
        return getStringOrNullFlow(key = NEXT_RECHECK)
            .map { jsonString ->
                var parsedObject: Any? = null

                if (jsonString != null) {
                    try {
                        parsedObject = gson.fromJson(jsonString, Date::class.java)
                    } catch (e: JsonSyntaxException) {
                        DkLog.e(
                            tag = this::class.java.simpleName,
                            message = "Unable to parse JSON string: `$jsonString`",
                            throwable = e
                        )
                    }
                }

                @Suppress("UNCHECKED_CAST")
                parsedObject as? Date
            }
    }

    /**
     * The order of precedence is last known good, then the plain site experience, then the
     * configured initial string. For example, after setSiteExperience("A", true) and then
     * setSiteExperience("B", false), this returns "A".
     */
    public fun getSiteExperience(): String {
        return getStringOrNull(key = LAST_KNOWN_GOOD_SITE_EXPERIENCE_KEY)
            ?: getStringOrNull(key = SITE_EXPERIENCE_KEY)
            ?: sdkConfiguration.initialSiteExperienceString
    }

    /**
     * Resets the stored GeoConfig to the config consolidated from the SDK configuration.
     */
    public suspend fun resetGeoConfigToSDKConfig() {
        // Overwrites any stored config, including one that could still be parsed.
        setGeoConfig(consolidateConfigsUseCase.invoke(sdkConfiguration = sdkConfiguration, null))
    }

    public suspend fun setGeoConfig(geoConfig: GeoConfig) {
        val jsonString = gson.toJson(geoConfig)

        if ((geoConfig as Any) is HardGeolocationSiteExperience) {
            DkLog.d(
                tag = this::class.java.simpleName,
                message = "obj: $geoConfig, gson: $jsonString"
            )
        }

        // Replaces the previous JSON under the config key in a single DataStore edit.
        setString(key = GEOLOCATION_CONFIG_KEY, newValue = jsonString)
    }

    /**
     * Sets the cached state/region of the user.
     */
    public suspend fun setLocation(location: String) {
        setString(key = LOCATION_KEY, newValue = location)
    }

    public suspend fun setNextRecheck(nextRecheck: Date) {
        // Encoded through the registered Date adapter, so getNextRecheck must decode it with this
        // same gson.
        val jsonString = gson.toJson(nextRecheck)

        if ((nextRecheck as Any) is HardGeolocationSiteExperience) {
            DkLog.d(
                tag = this::class.java.simpleName,
                message = "obj: $nextRecheck, gson: $jsonString"
            )
        }

        setString(key = NEXT_RECHECK, newValue = jsonString)
    }

    /**
     * Sets the site experience string.
     * @param newSiteExperience The site experience to cache.
     * @param isAuthoritative Whether the site experience is also stored as the last known good site experience.
     */
    public suspend fun setSiteExperience(newSiteExperience: String, isAuthoritative: Boolean) {
        // Both branches write SITE_EXPERIENCE_KEY and the timestamp, and only the authoritative
        // branch also writes the last-known-good key.
        if(!isAuthoritative) {
            setString(key = SITE_EXPERIENCE_KEY, newValue = newSiteExperience)
            // apply() writes asynchronously and apart from the DataStore, so the timestamp and the
            // stored strings are not updated together.
            sharedPreferences.edit()
                .putLong(LAST_SITE_EXPERIENCE_UPDATED_KEY, Instant.now().toEpochMilli())
                .apply()
        }
        else {
            // For authoritative site experiences, we update both the last known good item and the current cache
            setString(key = LAST_KNOWN_GOOD_SITE_EXPERIENCE_KEY, newValue = newSiteExperience)
            // This is a second, separate edit, so a reader between the two edits can see the new
            // last-known-good value with the old plain value.
            setString(key = SITE_EXPERIENCE_KEY, newValue = newSiteExperience)
            sharedPreferences.edit()
                .putLong(LAST_SITE_EXPERIENCE_UPDATED_KEY, Instant.now().toEpochMilli())
            .apply()
        }
    }

    private suspend fun clearPreference(key: Preferences.Key<String>) {
        // Removing a key that is absent leaves the preferences unchanged.
        appContext.geolocationDataStorePreferences.edit { preferences ->
            preferences.remove(key = key)
        }
    }

    /**
     * Because the function is inline with a reified T, T::class.java is known at each call site
     * and can be passed to Gson.
     */
    private suspend inline fun <reified T: Any> getObjectOrNull(
        key: Preferences.Key<String>,
    ): T? {
        return getObjectOrNullFlow<T>(key = key).first()
    }

    private inline fun <reified T: Any> getObjectOrNullFlow(
        key: Preferences.Key<String>
    ): Flow<T?> {
        return getStringOrNullFlow(key = key)
            .map { jsonString ->
                var parsedObject: Any? = null

                if (jsonString != null) {
                    try {
                        // Only the raw class is passed to Gson, so any type arguments of T are not
                        // part of the parse.
                        parsedObject = gson.fromJson(jsonString, T::class.java)
                    } catch (e: JsonSyntaxException) {
                        DkLog.e(
                            tag = this::class.java.simpleName,
                            message = "Unable to parse JSON string: `$jsonString`",
                            throwable = e
                        )
                    }
                }

                @Suppress("UNCHECKED_CAST")
                parsedObject as? T
            }
    }

    private fun getStringOrNull(key: Preferences.Key<String>): String? {
        // runBlocking holds the current thread until the DataStore's first read completes, which
        // can include loading the file from disk.
        return runBlocking {
            getStringOrNullFlow(key = key).first()
        }
    }

    private fun getStringOrNullFlow(key: Preferences.Key<String>): Flow<String?> {
        // The result of this call is cold; each collection reads the current DataStore contents.
        return appContext.geolocationDataStorePreferences.data
            .map { preferences ->
                preferences[key]
            }
            .distinctUntilChanged()
    }

    private suspend fun setObjectOrNull(key: Preferences.Key<String>, obj: Any?) {
        // Gson turns null into the string "null", and parsing that string back yields null, so a
        // stored null reads as unset.
        val jsonString = gson.toJson(obj)

        if (obj is HardGeolocationSiteExperience) {
            DkLog.d(
                tag = this::class.java.simpleName,
                message = "obj: $obj, gson: $jsonString"
            )
        }

        setString(key = key, newValue = jsonString)
    }

    private suspend fun setString(key: Preferences.Key<String>, newValue: String) {
        // Suspends until the edit has been written to disk.
        appContext.geolocationDataStorePreferences.edit { preferences ->
            preferences[key] = newValue
        }
    }

    public fun getCachedGCH(cookieName: String): Cookie? {
        // The domain comes from the environment manager, so switching environments changes which
        // cookie is read.
        return cookieJar.extractCookieValue(cookieName = cookieName, domain = environmentManager.cookieDomain)
    }

    public companion object {
        /**
         * This string matches the name given to the DataStore delegate at the bottom of the file.
         */
        const val GEOLOCATION_PREFERENCES = "ap_geolocation_data_store"

        private val SITE_EXPERIENCE_KEY = stringPreferencesKey(name = "site_experience")
        private val LAST_KNOWN_GOOD_SITE_EXPERIENCE_KEY = stringPreferencesKey(
            name = "last_known_good_site_experience_key"
        )
        private val LOCATION_KEY = stringPreferencesKey(name = "location")
        private val GEOLOCATION_CONFIG_KEY = stringPreferencesKey(name = "geolocation_config")
        private val NEXT_RECHECK = stringPreferencesKey(name = "next_recheck")
        /**
         * This is a plain SharedPreferences key, not a DataStore key.
         */
        private const val LAST_SITE_EXPERIENCE_UPDATED_KEY = "SiteExperienceLastUpdated"
    }
}

/**
 * The preferencesDataStore delegate gives one DataStore per process for this file name, and
 * declaring it at top level keeps a second instance from opening the same file.
 */
internal val Context.geolocationDataStorePreferences by preferencesDataStore("ap_geolocation_data_store")
