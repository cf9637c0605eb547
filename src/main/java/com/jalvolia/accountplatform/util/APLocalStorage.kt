/*
 * Adapts an Android SharedPreferences to the LocalStorage interface. Each read passes the caller's
 * default through. Each write commits with apply(), which updates memory at once and saves to disk
 * later.
 */
package com.jalvolia.accountplatform.util

import android.content.SharedPreferences

internal class APLocalStorage(private val sharedPreferences: SharedPreferences) : LocalStorage {
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        sharedPreferences.getBoolean(key, defaultValue)

    override fun getInt(key: String, defaultValue: Int): Int =
        sharedPreferences.getInt(key, defaultValue)

    override fun getString(key: String, defaultValue: String): String? =
        sharedPreferences.getString(key, defaultValue)

    /**
     * Each setter opens its own editor, so consecutive writes are never batched.
     */
    override fun setBoolean(key: String, value: Boolean) =
        sharedPreferences.edit().putBoolean(key, value).apply()

    override fun setInt(key: String, value: Int) =
        sharedPreferences.edit().putInt(key, value).apply()

    override fun setString(key: String, value: String) =
        sharedPreferences.edit().putString(key, value).apply()
}
