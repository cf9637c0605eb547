/*
 * Serializable snapshot of app, device, page and user data for a web view. It is built either from
 * a DKMobileBaseAppHost or from fixed test values. Its companion holds the script prefix and error
 * text that asGlobalJavaScriptDeclaration uses.
 */
package com.jalvolia.mobilebase.contracts

import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.MessageInfo

import java.io.Serializable
import java.util.UUID

const val DK_WEB_VIEW_APP_CONTEXT_CONTRACT_VERSION = "1.4"

class DKWebViewAppContext(
    val version: String,
    val name: String,
    val deepLinkPrefix: String,
    val deviceInfo: DeviceInfo,
    val pageParams: Map<String, String>,
    val userData: UserData,
    val messageInfo: Map<String, MessageInfo>?,
) : Serializable {
    /**
     * No constructor sets this, so it starts as the contract constant. Gson writes it into the
     * JSON alongside the constructor fields.
     */
    var contractVersion: String = DK_WEB_VIEW_APP_CONTEXT_CONTRACT_VERSION

    /**
     * Copies the host's device and user data into this package's own DeviceInfo and UserData
     * types, so the context holds no host objects.
     */
    constructor(
        appHost: DKMobileBaseAppHost,
        pageParams: Map<String, String>,
        messageInfo: Map<String, MessageInfo>,
    ) : this(
        appHost.version,
        appHost.name,
        appHost.deepLinkPrefix,
        DeviceInfo(appHost.deviceInfo),
        pageParams,
        UserData(appHost.userData),
        messageInfo,
    )

    // Test values
    constructor() : this(
        "1.4",
        "DKMobileBaseTestApp",
        "dktest",
        DeviceInfo(
            "deviceModel",
            "deviceMake",
            "systemName",
            "systemVersion",
            UUID.randomUUID().toString()
        ),
        mapOf(),
        UserData("anywhere", "US-SB"),
        null,
    )

    companion object {
        const val serialVersionUID: Long = 1
        const val SET_APP_CONTEXT_SCRIPT_PREFIX = "window.dkAppContext = "
        const val APP_CONTEXT_ENCODING_ERROR_SCRIPT =
            "asGlobalJavascriptDeclaration - serialization/encoding error"
    }
}
