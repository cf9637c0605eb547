/*
 * Declares typed key-value storage. Getters take a default and return nullable values, and setters
 * return nothing.
 */
package com.jalvolia.accountplatform.accountpage.util

interface LocalStorage {
    fun setBoolean(key: String, value: Boolean)
    fun getBoolean(key: String, defaultValue: Boolean): Boolean?
    fun setInt(key: String, value: Int)
    fun getInt(key: String, defaultValue: Int): Int?
    fun setString(key: String, value: String)
    fun getString(key: String, defaultValue: String?): String?
}
