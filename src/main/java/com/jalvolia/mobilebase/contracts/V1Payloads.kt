/*
 * Declares the message payload types nested in V1Payloads, each implementing JsMessagePayload and
 * giving its message identifier as a compile-time constant name in its companion object. Types
 * whose messages carry data are data classes with those values as properties. The rest have no
 * properties, so only their type and name tell them apart.
 */
package com.jalvolia.mobilebase.contracts

class V1Payloads {
    data class DKJsBridgeInitialized(
        val location: String
    ): JsMessagePayload {
        companion object {
            /**
             * No two payload types in V1Payloads share a name value.
             */
            const val name = "DK_JS_BRIDGE_INITIALIZED"
        }
    }

    data class NativeShare(
        val subject: String?,
        val items: List<NativeShareContent>,
    ): JsMessagePayload {
        companion object {
            const val name = "NATIVE_SHARE"
        }
    }

    data class OpenNewWebview(val rawValue: String): JsMessagePayload {
        companion object {
            const val name = "OPEN_NEW_WEBVIEW"
        }
    }

    data class NativeLog(val rawValue: String): JsMessagePayload {
        companion object {
            const val name = "NATIVE_LOG"
        }
    }

    /**
     * Plain classes without properties compare by identity, unlike the data classes above, so two
     * Login instances are never equal.
     */
    class Login: JsMessagePayload {
        companion object {
            const val name = "LOGIN"
        }
    }

    class Logout: JsMessagePayload {
        companion object {
            const val name = "LOGOUT"
        }
    }

    class Dismiss: JsMessagePayload {
        companion object {
            const val name = "DISMISS"
        }
    }

    class RefreshCookies: JsMessagePayload {
        companion object {
            const val name = "REFRESH_COOKIES"
        }
    }

    class GeolocateOnApp: JsMessagePayload {
        companion object {
            const val name = "GEOLOCATE_ON_APP"
        }
    }

    class OpenEmailClient: JsMessagePayload {
        companion object {
            const val name = "OPEN_EMAIL_CLIENT"
        }
    }

    class OpenNativeContactUs: JsMessagePayload {
        companion object {
            const val name = "OPEN_NATIVE_CONTACT_US"
        }
    }
}
