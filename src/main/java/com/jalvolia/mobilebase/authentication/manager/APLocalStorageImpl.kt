/*
 * Backs the account platform's LocalStorage with a private SharedPreferences file. Reads hand the
 * caller's default straight to SharedPreferences. Each setter opens its own editor, puts one
 * value, and then calls both commit and apply.
 */
package com.jalvolia.mobilebase.authentication.manager

import android.content.Context
import android.content.SharedPreferences
import com.jalvolia.accountplatform.util.LocalStorage

class APLocalStorageImpl(context: Context) : LocalStorage {

    /**
     * The name matches the one Android uses for an app's default shared preferences, so other
     * readers of that default file see these values.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        "${context.packageName}_preferences",
        Context.MODE_PRIVATE
    )

    /**
     * SharedPreferences getters throw ClassCastException when the key holds a value of another
     * type.
     */
    override fun getString(key: String, defaultValue: String): String? {
        return sharedPreferences.getString(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int? {
        return sharedPreferences.getInt(key, defaultValue)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean? {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    override fun setString(key: String, value: String) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        // commit writes to disk synchronously on the calling thread and returns a success flag
        // that is not checked here.
        editor.commit()
        editor.apply()
    }

    override fun setInt(key: String, value: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(key, value)
        editor.commit()
        editor.apply()
    }

    override fun setBoolean(key: String, value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.commit()
        editor.apply()
    }
}
