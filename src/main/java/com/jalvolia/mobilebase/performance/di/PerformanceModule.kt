/*
 * Provides the performance manager; each call creates a new PerformanceAppManager, though all of
 * them wrap the same FirebasePerformance singleton.
 */
package com.jalvolia.mobilebase.performance.di

import com.jalvolia.mobilebase.performance.manager.PerformanceAppManager
import com.jalvolia.mobilebase.performance.manager.PerformanceManager

object PerformanceModule {
    fun providePerformanceManager(): PerformanceManager {
        return PerformanceAppManager()
    }
}
