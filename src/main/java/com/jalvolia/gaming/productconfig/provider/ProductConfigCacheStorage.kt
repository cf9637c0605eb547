/*
 * Persists one CachedProductConfig as JSON in a fixed-name file under the given directory and
 * reads it back. Both calls switch to the injected scope's context, which is Dispatchers.IO by
 * default. Neither call throws: any exception becomes a tracked error event plus a log entry.
 */
package com.jalvolia.gaming.productconfig.provider

import com.jalvolia.gaming.productconfig.api.contract.CachedProductConfig
import com.jalvolia.gaming.productconfig.tracking.PCTrackingContext
import com.jalvolia.gaming.productconfig.tracking.ProductConfigEventTracker
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.TAG
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductConfigCacheStorage(
    private val eventTracker: ProductConfigEventTracker,
    private val productConfigFilePath: String,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
) {
    private val gson = Gson()

    /**
     * Returns null both when nothing has been saved yet and when reading or parsing fails, so
     * callers cannot tell a missing cache from a broken one.
     */
    suspend fun loadFromCache() : CachedProductConfig? = withContext(coroutineScope.coroutineContext) {
        return@withContext try {
            val savedFile = File(productConfigFilePath, FILE_NAME)
            if(savedFile.exists()) {
                val fileAsText = savedFile.readText()
                gson.fromJson(fileAsText, CachedProductConfig::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            val message = "Failed to retrieve PC from file with path: $productConfigFilePath."
            eventTracker.trackErrorEvent(message)
            DkLog.e(TAG, message, e)
            null
        }
    }

    suspend fun saveToCache(cachedProductConfig: CachedProductConfig,
                            trackingContext: PCTrackingContext
    ) = withContext(coroutineScope.coroutineContext) {
        try {
            val savedFile = File(productConfigFilePath, FILE_NAME)
            val jsonContent = gson.toJson(cachedProductConfig)
            savedFile.writeText(jsonContent)
        } catch (e: Exception) {
            val message = "Failed to save PC to file with path: $productConfigFilePath."
            eventTracker.trackErrorEvent(message, trackingContext, e)
            DkLog.e(TAG, message, e)
        }
    }

    companion object {
        /**
         * Load and save both use this name, so they resolve the same file inside
         * productConfigFilePath.
         */
        const val FILE_NAME = "product-config.json"
    }
}
