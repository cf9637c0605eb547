/*
 * Fills a DeviceInfo's device keys from the STIDN cookie: it Base64-decodes the value, parses the
 * text as JSON and copies DI and DK.
 */
package com.jalvolia.mobilebase.appstate.appconfig

import android.util.Base64
import com.jalvolia.app.DeviceInfo
import org.json.JSONObject

const val STIDN_COOKIE_NAME = "STIDN"

fun DeviceInfo.updateDeviceKeys(stidnCookieValue: String): DeviceInfo {
    val keys = String(
        Base64.decode(stidnCookieValue, Base64.DEFAULT),
        Charsets.UTF_8
    )
    // Throws JSONException if the text is not a JSON object or either key is missing.
    val stidnObject = JSONObject(keys)
    return copy(
        deviceInstallKey = stidnObject.get("DI").toString(),
        deviceKey = stidnObject.get("DK").toString()
    )
}
