/*
 * Opens the app-private preferences file named after the package name plus "_preferences".
 */
package com.jalvolia.mobilebase.common.storage

import android.content.Context
import android.content.SharedPreferences

internal class MobileBaseSharedPreferences(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
}
