/*
 * Implements the typed store by forwarding every call to an ApplicationDataStore: each getter
 * loads that type's map and looks the key up, and each setter passes key and value to that type's
 * update method. It keeps no state of its own, so persistence and any blocking come entirely from
 * the wrapped store.
 */
package com.jalvolia.app.managers.datastore

class SimpleDataStoreManager(private val applicationDataStore: ApplicationDataStore) :
    DataStoreManager {

    /**
     * Indexing the loaded map returns null for a key it lacks, so a missing key reads as null
     * rather than throwing.
     */
    override fun getString(key: String): String? = applicationDataStore.loadStringMap()[key]
    @Throws(InterruptedException::class)
    override fun getInt(key: String): Int? = applicationDataStore.loadIntegerMap()[key]
    @Throws(InterruptedException::class)
    override fun getLong(key: String): Long? = applicationDataStore.loadLongMap()[key]
    @Throws(InterruptedException::class)
    override fun getFloat(key: String): Float? = applicationDataStore.loadFloatMap()[key]
    @Throws(InterruptedException::class)
    override fun getDouble(key: String): Double? = applicationDataStore.loadDoubleMap()[key]
    override fun getBoolean(key: String): Boolean? = applicationDataStore.loadBooleanMap()[key]

    override fun putString(key: String, value: String) =
        applicationDataStore.updateStringMap(key, value)

    override fun putInt(key: String, value: Int) = applicationDataStore.updateIntegerMap(key, value)
    override fun putLong(key: String, value: Long) = applicationDataStore.updateLongMap(key, value)
    override fun putFloat(key: String, value: Float) =
        applicationDataStore.updateFloatMap(key, value)

    override fun putDouble(key: String, value: Double) =
        applicationDataStore.updateDoubleMap(key, value)

    override fun putBoolean(key: String, value: Boolean) =
        applicationDataStore.updateBooleanMap(key, value)
}
