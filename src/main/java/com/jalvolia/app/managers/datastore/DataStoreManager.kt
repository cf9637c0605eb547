/*
 * Defines a typed key-value store with a nullable getter and a setter for each of six value types,
 * each addressed by a string key.
 */
package com.jalvolia.app.managers.datastore

interface DataStoreManager {
    fun getString(key: String): String?
    @Throws(InterruptedException::class)
    fun getInt(key: String): Int?
    @Throws(InterruptedException::class)
    fun getLong(key: String): Long?
    @Throws(InterruptedException::class)
    fun getFloat(key: String): Float?
    @Throws(InterruptedException::class)
    fun getDouble(key: String): Double?
    fun getBoolean(key: String): Boolean?

    fun putString(key: String, value: String)
    fun putInt(key: String, value: Int)
    fun putLong(key: String, value: Long)
    fun putFloat(key: String, value: Float)
    fun putDouble(key: String, value: Double)
    fun putBoolean(key: String, value: Boolean)
}
