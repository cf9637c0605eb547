/*
 * Supplies the account page's scoped storage: SharedPreferences opened from the injected Context,
 * wrapped in APLocalStorage. Each is created once per AccountPageScope component.
 */
package com.jalvolia.accountplatform.accountpage.di

import android.content.Context
import android.content.SharedPreferences

import com.jalvolia.accountplatform.accountpage.util.APLocalStorage

import dagger.Module
import dagger.Provides

@Module
class AccountPageModule {

    @AccountPageScope
    @Provides
    fun provideSharedPreferences(context: Context): SharedPreferences {
        // The file name is the package name plus "_preferences", for example
        // com.example.app_preferences.
        val sharedPreferences =
            context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
        return sharedPreferences
    }

    @AccountPageScope
    @Provides
    fun provideAPLocalStorage(sharedPreferences: SharedPreferences): APLocalStorage =
        APLocalStorage(sharedPreferences)
}
