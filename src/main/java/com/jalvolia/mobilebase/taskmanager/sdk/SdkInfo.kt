/*
 * Holds group, name and version, built from parts or by splitting a "group:name:version" string,
 * and prints back in that form.
 */
package com.jalvolia.mobilebase.taskmanager.sdk

class SdkInfo {
    var group: String
    var name: String
    var version: String

    /**
     * Takes the name first, unlike the string form.
     */
    constructor(name: String, group: String, version: String) {
        this.group = group
        this.name = name
        this.version = version
    }

    override fun toString(): String {
        return "$group:$name:$version"
    }

    constructor(sdk: String) {
        group = ""
        name = ""
        version = ""

        // Fewer than three parts throws; extra parts are ignored.
        sdk.split(':').run {
            this@SdkInfo.group = this[0]
            this@SdkInfo.name = this[1]
            this@SdkInfo.version = this[2]
        }
    }
}
