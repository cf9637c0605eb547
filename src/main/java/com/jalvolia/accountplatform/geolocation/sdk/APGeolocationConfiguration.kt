package com.jalvolia.accountplatform.geolocation.sdk

/**
 * A singleton class that enable integrator to set a custom configuration for the location service.
 */
object APGeolocationConfiguration {
    /**
     * Holds the default until setCustomConfiguration is called, since the setter is private.
     */
    var configuration: APGeolocationSDKConfiguration = APGeolocationSDKConfiguration.default()
        private set

    /**
     * Set the custom configuration for the location service.
     * @param config The custom configuration to be set
     */
    fun setCustomConfiguration(config: APGeolocationSDKConfiguration) {
        // Replaces the whole configuration at once, and the latest call wins.
        this.configuration = config
    }
}
