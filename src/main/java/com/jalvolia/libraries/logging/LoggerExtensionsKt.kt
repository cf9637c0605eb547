/*
 * Gives any object a TAG equal to its runtime simple class name, cut to 23 characters.
 */
@file:JvmName("LoggerExtensionsKt")

package com.jalvolia.libraries.logging

val Any.TAG: String
    get() {
        val tag = this.javaClass.simpleName
        return if (tag.length <= MAX_LENGTH) tag else tag.substring(0, MAX_LENGTH)
    }

private const val MAX_LENGTH = 23
