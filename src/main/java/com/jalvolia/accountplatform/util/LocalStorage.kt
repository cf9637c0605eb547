/*
 * Key-value storage contract for strings, ints and booleans, where each getter takes a default but
 * may return null.
 */
package com.jalvolia.accountplatform.util

interface LocalStorage {
    fun setString(key: String, value: String)
    fun getString(key: String, defaultValue: String): String?
    fun setInt(key: String, value: Int)
    fun getInt(key: String, defaultValue: Int): Int?
    fun setBoolean(key: String, value: Boolean)
    fun getBoolean(key: String, defaultValue: Boolean): Boolean?
}
