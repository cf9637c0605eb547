/*
 * Tags the Dispatchers.Main provider in SchedulerModule. BINARY retention keeps it in bytecode but
 * not at runtime.
 */
package com.jalvolia.financialplatformsdk.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher
