/*
 * Defines an experiment source that reports a priority, looks up named values and checks bucket
 * membership.
 */
package com.jalvolia.featuremanagement.experiments

interface ExperimentManager {
    fun getPriority(): Int
    /**
     * Implementations that do not override this report no user mappings.
     */
    fun getUserMappings(): Map<String, String> =
        emptyMap()

    fun touch(name: String): Boolean

    fun getValue(name: String): String?

    fun isMemberOf(name: String, bucket: String?): Boolean
}
