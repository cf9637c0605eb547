package com.jalvolia.xit.gaming.casino.core.util

/**
 * Returns true if semVer1 is greater than semVer2, comparing up to three numeric parts.
 * Returns false if either string cannot be parsed.
 */
fun compareSemVerStrings(semVer1: String, semVer2: String): Boolean {
    return try {
        val semVer1NoPatch = semVer1.split(".").map{ it.toInt() }
        val semVer2NoPatch = semVer2.split(".").map{ it.toInt() }
        recursiveCheck(
            semVer1NoPatch, semVer2NoPatch, 0)
    } catch (e: Exception) {
        // A non-numeric part, such as in "1.2-beta", throws during toInt and ends up here as
        // false.
        false
    }
}

private fun recursiveCheck(semVer1NoPatch: List<Int>, semVer2NoPatch: List<Int>, currentIndex: Int): Boolean {
    // Only major, minor and patch are compared. If all three are equal, semVer1 is not greater, so
    // the result is false.
    if (currentIndex == 3) return false

    val nextIndex = currentIndex + 1
    // A missing part counts as 0, so "2.1" and "2.1.0" compare equal.
    val currentSemVer1 = if (nextIndex > semVer1NoPatch.size) 0 else  semVer1NoPatch[currentIndex]
    val currentSemVer2 = if (nextIndex > semVer2NoPatch.size) 0 else  semVer2NoPatch[currentIndex]

    return if (currentSemVer1 == currentSemVer2) {
        recursiveCheck(semVer1NoPatch, semVer2NoPatch, nextIndex)
    }
    else currentSemVer1 > currentSemVer2
}
