/*
 * Checks runtime permissions as a group: true only when every listed permission is granted to the
 * context.
 */
package com.jalvolia.accountplatform.accountpage.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {
    fun arePermissionsGranted(context: Context, permissions: Array<String>): Boolean {
        // all returns true for an empty array, so no permissions counts as granted.
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
