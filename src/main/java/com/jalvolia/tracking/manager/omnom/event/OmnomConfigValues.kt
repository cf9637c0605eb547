/*
 * Holds per-app tracking configuration and turns it into one property map. Fixed identity values
 * and the environment live in configProps, and free-form metadata lives in metadataProps; props
 * merges both on every read, so later setter calls show up at once.
 */
package com.jalvolia.tracking.manager.omnom.event

import com.jalvolia.tracking.util.PolicyValidator

class OmnomConfigValues(
    val submissionDelayInMs: Long = DELAY,
    val retryAttempts: Long = 2,
    val isProduction : Boolean,
    val appId: String,
    deviceId: String,
    userKey: String? = null,
    metadata: Map<String, Any> = mapOf(),
    val policyValidator: PolicyValidator? = null,
) : EventProps {

    /**
     * Mutable so the environment and user key can be changed after construction.
     */
    private val configProps = mutableMapOf(
        PROP_APP_ID to appId,
        PROP_DEVICE_ID to deviceId,
        PROP_ENVIRONMENT to if (isProduction) ENV_PROD else ENV_TEST
    )

    /**
     * Runs after configProps is built, since initializers run in declaration order; a null userKey
     * leaves the key absent.
     */
    init {
        if (userKey != null) setUserKey(userKey)
    }

    private val metadataProps = metadata.toMutableMap()

    /**
     * On a shared key the metadata value wins, as the right-hand map overrides the left.
     */
    override val props: Map<String, Any>
        get() = configProps + metadataProps

    /**
     * A null value deletes that key instead of storing it.
     */
    fun addMetadata(metadata: Map<String, Any?>) {
        metadata.forEach {
            if (it.value == null) {
                metadataProps.remove(it.key)
            } else {
                metadataProps[it.key] = it.value!!
            }
        }
    }

    fun removeUserKey() {
        configProps.remove(PROP_USER_KEY)
    }


    fun setEnvironment(production: Boolean) {
        configProps[PROP_ENVIRONMENT] = if (production) ENV_PROD else ENV_TEST
    }

    fun setUserKey(userKey: String) {
        configProps[PROP_USER_KEY] = userKey
    }

    companion object {
        private const val PROP_APP_ID = "dk_etsdk_appId"
        private const val PROP_DEVICE_ID = "dk_etsdk_anonymousId"
        private const val PROP_USER_KEY = "dk_etsdk_userKey"
        private const val PROP_ENVIRONMENT = "dk_etsdk_environment"

        private const val ENV_PROD = "production"
        private const val ENV_TEST = "test"

        private const val DELAY = 10_000L
    }
}
