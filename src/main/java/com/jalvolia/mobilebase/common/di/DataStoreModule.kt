/*
 * Supplies Dagger singletons for key-value storage: a coroutine scope on the IO dispatcher, an
 * ApplicationDataStore running in that scope, and a SimpleDataStoreManager wrapping it as
 * DataStoreManager.
 */
package com.jalvolia.mobilebase.common.di

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.jalvolia.app.managers.datastore.ApplicationDataStore
import com.jalvolia.app.managers.datastore.DataStoreManager
import com.jalvolia.app.managers.datastore.SimpleDataStoreManager
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.SupervisorJob
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@Module
class DataStoreModule {

    @VisibleForTesting
    @Provides
    @Singleton
    fun providesApplicationDataStore(
        context: Context,
        coroutineScope: CoroutineScope
    ): ApplicationDataStore {
        return ApplicationDataStore(context, coroutineScope)
    }

    @Provides
    @Singleton
    fun providesDataStoreManager(
        applicationDataStore: ApplicationDataStore
    ): DataStoreManager {
        return SimpleDataStoreManager(applicationDataStore)
    }

    @Module
    object CoroutinesScopesModule {

        @Provides
        @Singleton
        fun providesCoroutineScope(): CoroutineScope {
            // SupervisorJob keeps one failed child coroutine from cancelling the scope and its
            // sibling work, and Dispatchers.IO keeps that work off the main thread.
            return CoroutineScope(SupervisorJob() + Dispatchers.IO)
        }
    }

}
