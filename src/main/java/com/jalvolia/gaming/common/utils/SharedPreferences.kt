/*
 * Reads and writes booleans in the app's private package-named preference file, where a missing
 * key reads as false and writes are applied asynchronously.
 */
package com.jalvolia.gaming.common.utils

import android.content.Context

fun getSharedPreferenceBoolean(context: Context, key: String) =
  context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE).getBoolean(key, false)

fun setSharedPreferenceBoolean(context: Context, key: String, value: Boolean) {
  context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE).edit().run {
    putBoolean(key, value)
    apply()
  }
}
