/*
 * A provider object that builds a new MailToDispatcher from the given context on each call.
 */
package com.jalvolia.casino.internal.di

import android.content.Context
import com.jalvolia.xit.gaming.core.routing.MailToDispatcher

object CasinoSdkModule {
    fun provideMailToDispatcher(context: Context): MailToDispatcher = MailToDispatcher(context)
}
