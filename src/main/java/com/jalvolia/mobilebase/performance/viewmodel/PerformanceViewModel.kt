/*
 * Exposes a PerformanceManager within Android's ViewModel lifecycle by delegating every member to
 * the injected instance.
 */
package com.jalvolia.mobilebase.performance.viewmodel

import androidx.lifecycle.ViewModel

import com.jalvolia.mobilebase.performance.manager.PerformanceManager

internal class PerformanceViewModel(
    private val performanceManager: PerformanceManager
) : ViewModel(), PerformanceManager by performanceManager
