package com.jalvolia.accountplatform.botman

/**
 * Interface representing a botman SDK instance. Used to generate current sensor data when needed.
 */
interface BotManager {
    /** True if the BotManager has been initialized and is ready for use. */
    val isInitialized: Boolean

    /**
     * Initialize the BotManager and prepare it for providing sensor data.
     *
     * @param baseUrl base url to reach BotMan.
     */
    fun initializeSDK(baseUrl: String)

    /** Sensor data from the BotManager. */
    val sensorData: String
}
