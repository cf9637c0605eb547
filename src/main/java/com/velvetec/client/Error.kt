package com.velvetec.client

import com.velvetec.core.ErrorMessages

/**
 * The client's error codes (600–651) as its server and the client itself report them. [message] is
 * the SDK's default text for the code ([ErrorMessages.DEFAULT_ERROR_MESSAGES]).
 */
enum class Error(val code: Int) {
    NONE(0),
    UNEXPECTED(600),
    NETWORK_CONNECTION(602),
    SERVER_COMMUNICATION(603),
    CLIENT_SUSPENDED(604),
    DISABLED_SOLUTION(605),
    INVALID_LICENSE_FORMAT(606),
    LICENSE_UNAUTHORIZED(607),
    LICENSE_EXPIRED(608),
    INVALID_CUSTOM_FIELDS(609),
    APP_CANCELS(610),
    REQUEST_CANCELLED(611),
    LOW_MEMORY(612),
    GEOLOCATION_IN_PROGRESS(614),
    PERMISSIONS_NOT_GRANTED(615),
    GOOGLE_PLAY_SERVICE_NOT_FOUND(616),
    DEVICE_CALLBACK_NOT_FOUND(617),
    PLAY_INTEGRITY_API_NOT_FOUND(618),
    IS_UPDATING_LOCATION(630),
    INDOOR_GEOLOCATION_DISABLED(631),
    BLUETOOTH_DISABLED(632),
    BLE_NOT_SUPPORTED(633),
    BACKGROUND_MODE(634),
    INVALID_INPUT(635),
    NOT_CONTAIN_ALL_PROTOCOLS(636),
    PRECISE_LOCATION_IS_OFF(637),
    BLUETOOTH_PERMISSIONS_NOT_GRANTED(638),
    REASON_CODE_MISSING(639),
    INVALID_HMAC(640),
    STATUS_SYSTEM_DOWN(643),
    ENGINE_STATUS_INCONSISTENT(644),
    INVALID_CARBON_API_KEY(645),
    INVALID_CARBON_URL(646),
    DATA_EXPIRED(647),
    XML_REQUEST_OMITTED(650),
    INVALID_SDK_PACKAGE(651);

    /** The default text of this code; empty for [NONE], the entry's name for a code without one. */
    val message: String
        get() = if (this == NONE) "" else ErrorMessages.DEFAULT_ERROR_MESSAGES.get(code)?.get(0) ?: name

    companion object {
        /** The entry of a code; an unknown code is [UNEXPECTED]. */
        @JvmStatic
        fun fromCode(code: Int): Error = entries.firstOrNull { it.code == code && it != NONE } ?: UNEXPECTED
    }
}
