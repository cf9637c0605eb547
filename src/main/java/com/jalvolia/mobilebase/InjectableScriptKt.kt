/*
 * Joins scripts with newlines into one string; an empty list gives "".
 */
@file:JvmName("InjectableScriptKt")

package com.jalvolia.mobilebase

fun List<InjectableScript>.concatenated(): String = this.joinToString("\n") { it.script }
