package com.jalvolia.accountplatform.util

/**
 * An extension function on Int that returns the enum constant of [T] with this ordinal.
 * */
inline fun <reified T: Enum<T>> Int.toEnum(): T = enumValues<T>()[this]
