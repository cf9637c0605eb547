/*
 * Stores strings, booleans and ints in a SharedPreferences instance supplied by the caller,
 * implementing LocalStorage. Each setter opens a fresh editor, puts one value and commits it
 * before returning. Each getter reads straight through and returns the default when the key is
 * absent.
 */
package com.jalvolia.mobilebase.common.storage

import android.content.SharedPreferences
import com.jalvolia.accountplatform.util.LocalStorage

/**
 * A [SharedPreferences]-backed implementation of the [LocalStorage] interface.
 *
 * @property sharedPreferences The underlying preferences.
 */
internal class MobileBaseLocalStorage constructor(private val sharedPreferences: SharedPreferences) : LocalStorage {

    override fun setString(key: String, value: String) {
        sharedPreferences.edit().apply {
            putString(key, value)
            commit()
            apply()
        }
    }

    /**
     * If this key holds a value of another type, SharedPreferences throws ClassCastException; the
     * same holds for the other getters.
     */
    override fun getString(key: String, defaultValue: String): String? = sharedPreferences.getString(key, defaultValue)

    override fun setBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().apply {
            putBoolean(key, value)
            commit()
            apply()
        }
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defaultValue)

    override fun setInt(key: String, value: Int) {
        sharedPreferences.edit().apply {
            putInt(key, value)
            commit()
            apply()
        }
    }

    override fun getInt(key: String, defaultValue: Int): Int = sharedPreferences.getInt(key, defaultValue)
}
