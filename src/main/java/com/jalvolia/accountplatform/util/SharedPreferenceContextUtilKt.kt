/*
 * Appends "_preferences" to the package name, so com.app becomes com.app_preferences.
 */
package com.jalvolia.accountplatform.util

import android.content.Context

fun getContextName(context: Context): String {
    return "${context.packageName}_preferences"
}
