/*
 * Compares dotted version strings numerically, part by part.
 */
package com.jalvolia.mobilebase.utils

object VersionUtils {

    fun compareVersion(version1: String, version2: String): Int {
        if (version1.isEmpty()) return -1
        if (version2.isEmpty()) return 1
        val v1Components = version1.split(".")
        val v2Components = version2.split(".")
        val maxCount = maxOf(v1Components.size, v2Components.size)

        (0 until maxCount).forEach {
            // Missing parts count as 0, so "1.2" equals "1.2.0", and a non-numeric part throws
            // NumberFormatException.
            val v1 = v1Components.getOrElse(it) { "0" }.toInt()
            val v2 = v2Components.getOrElse(it) { "0" }.toInt()
            if (v1 != v2) return v1.compareTo(v2)
        }
        return 0
    }
}
