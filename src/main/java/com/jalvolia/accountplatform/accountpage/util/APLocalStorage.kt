/*
 * Implements LocalStorage on top of an Android SharedPreferences instance, with one method per
 * value type. Reads return the stored value, or the given default when the key is absent. Each
 * write opens its own editor and uses apply(), which updates memory at once and writes to disk
 * asynchronously.
 */
package com.jalvolia.accountplatform.accountpage.util

import android.content.SharedPreferences

class APLocalStorage(private val sharedPreferences: SharedPreferences) :
    LocalStorage {

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean? {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int? {
        return sharedPreferences.getInt(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return sharedPreferences.getString(key, defaultValue)
    }

    override fun setBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    override fun setInt(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    override fun setString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

}
