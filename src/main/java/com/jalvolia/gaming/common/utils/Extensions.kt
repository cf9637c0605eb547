package com.jalvolia.gaming.common.utils

// invert VersionName standard version number to version number
fun String.asVersionNumber(): Int {
    // Parts that aren't numbers count as 0. For example, "2.15.3" gives 2_150_003; other part
    // counts give 0.
    val parts = this.split(".").map { it.toIntOrNull() ?: 0 }
    if (parts.size == 3) {
        return parts[0] * 1_000_000 + parts[1] * 10_000 + parts[2]
    } else {
        return 0
    }
}
