/*
 * Supplies a TroubleShooterManager; each call builds a new instance with its own sheets and wait
 * flag.
 */
package com.jalvolia.mobilebase.common.troubleshooter.di

import com.jalvolia.mobilebase.common.troubleshooter.managers.TroubleShooterManager

internal class AppModule {

    fun providesTroubleShooterManager(): TroubleShooterManager {
        return TroubleShooterManager()
    }
}
