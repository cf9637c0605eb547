package com.jalvolia.featuremanagement.experiments

interface ExperimentManager {
    val priority: Int
    /**
     * Defaults to empty; an implementation overrides it only when it supplies mappings.
     */
    val userMappings: Map<String?, String?>
        get() = emptyMap()

    fun touch(name: String?): Boolean

    fun getValue(name: String?): String?

    fun isMemberOf(name: String?, bucket: String?): Boolean
}
