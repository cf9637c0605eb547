/*
 * Maps each Sdk constant to library coordinates parsed from "group:name:version" strings. Call
 * initialize first: until then getSdk(Sdk) returns null, and constants with no listed library get
 * default coordinates.
 */
package com.jalvolia.mobilebase.taskmanager.sdk

internal object SDKManager {
    private var packageMapping = mapOf<Sdk, SdkInfo>()
    var libraries: List<SdkInfo> = emptyList()
        private set

    const val defaultGroup = "com.jalvolia"
    const val defaultVersion = "0.0.0"

    private fun getSdk(name: String): SdkInfo {
        return libraries.find { it.name == name } ?: default(name)
    }

    fun default(name: String): SdkInfo {
        // Spaces become hyphens, so "dk logger" gives com.jalvolia:dk-logger:0.0.0.
        return SdkInfo(name.replace(' ', '-'), defaultGroup, defaultVersion)
    }

    fun initialize(sdks: List<String>) {
        libraries = sdks.map { SdkInfo(it) }
        packageMapping = Sdk.values().associateWith { getSdk(it.namespace) }
    }

    fun getSdk(sdk: Sdk): SdkInfo? {
        return packageMapping[sdk]
    }
}
