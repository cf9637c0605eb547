/*
 * Builds the bundled fallback product config by picking an asset file name from the current
 * environment and the brand's operator, then reading that asset and parsing it with Gson into a
 * ProductConfigResponse. The getter does all of this on every access, so each read opens and
 * parses the file again; nothing is cached. On success it reports an updated event with the
 * elapsed time. On any failure it tracks the error, logs it and rethrows it as
 * IllegalStateException, so callers must handle that exception.
 */
package com.jalvolia.gaming.productconfig.provider

import android.content.Context
import com.jalvolia.app.Environment
import com.jalvolia.app.Operator
import com.jalvolia.gaming.productconfig.api.contract.ProductConfigResponse
import com.jalvolia.gaming.productconfig.provider.contract.DefaultProductConfigProvider
import com.jalvolia.gaming.productconfig.tracking.PCTrackingContext
import com.jalvolia.gaming.productconfig.tracking.ProductConfigEventTracker
import com.jalvolia.gamingobjects.IBrandConfig
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.appstate.appconfig.ConfigManager
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.FileNotFoundException
import javax.inject.Inject

/**
 * Implementation of [DefaultProductConfigProvider] that reads default config
 * from local JSON files in the assets directory.
 *
 * This acts as a fallback source of product config.
 */
@Instrumented
class DefaultProductConfigProviderImpl @Inject constructor(
    private val appConfigManager: ConfigManager,
    private val eventTracker: ProductConfigEventTracker,
    private val brandConfig: IBrandConfig,
    @param:ApplicationContext private val context: Context
) : DefaultProductConfigProvider {

    /**
     * One Gson instance is shared by every read of the getter.
     */
    private val gson = Gson()

    companion object {
        private const val TAG = "DefaultProductConfigProviderImpl"
    }

    /**
     * Returns the current environment from the application configuration.
     *
     * @return The current [Environment]
     */
    private fun getEnvironment(): Environment {
        // Reads the current value of the config state flow, so each access sees the latest
        // environment.
        return appConfigManager.stateFlow.value.environment
    }

    override val defaultProductConfig: ProductConfigResponse get() {

        val environment = getEnvironment()
        // Any environment other than PROD or PREPROD maps to the "test" asset.
        val environmentPrefix = when (environment) {
            Environment.PROD -> "prod"
            Environment.PREPROD -> "preprod"
            else -> "test"
        }

        // Operators other than GoldenNugget fall back to the JalvoLia asset.
        val operatorString = when (brandConfig.operator) {
            Operator.JalvoLia -> "dk"
            Operator.GoldenNugget -> "gnog"
            else -> "dk"
        }
        // For example, GoldenNugget in PREPROD gives "gnog_preprod.json", and an unlisted operator
        // in a non-production environment gives "dk_test.json".
        val filename = "${operatorString}_${environmentPrefix}.json"

        return try {
            val initialTimestamp = System.currentTimeMillis()
            // `use` closes the reader even when reading throws.
            val jsonString = context.assets.open(filename).bufferedReader().use { reader ->
                reader.readText()
            }
            val productConfig = gson.fromJson(jsonString, ProductConfigResponse::class.java)
            // Elapsed time in milliseconds, covering opening, reading and parsing.
            val executionTime = System.currentTimeMillis() - initialTimestamp

            eventTracker.trackUpdatedEvent(
                context = PCTrackingContext.UsedDefaultFallback,
                map = buildMap { put("ExecutionTimeInMs", executionTime) }
            )

            productConfig
        } catch (e: FileNotFoundException) {
            // A missing asset is caught here, before the general Exception branch that would
            // otherwise catch it.
            val errorMessage = "Default product config file not found: $filename"
            eventTracker.trackErrorEvent(
                errorMessage = errorMessage,
                context = PCTrackingContext.UsedDefaultFallback,
                e = e
            )
            DkLog.e(TAG, errorMessage, throwable = e)
            throw IllegalStateException(errorMessage, e)
        } catch (e: Exception) {
            // Covers any other read or parse failure.
            val errorMessage = "Error reading default product config file: $filename"
            eventTracker.trackErrorEvent(
                errorMessage = errorMessage,
                context = PCTrackingContext.UsedDefaultFallback,
                e = e
            )
            DkLog.e(TAG, errorMessage, throwable = e)
            throw IllegalStateException(errorMessage, e)
        }
    }

}
