package com.velvetec.client

/** Why the app cancels the current geolocation (see [VelveTecClient.cancelCurrentGeolocation]). */
enum class CancelReason {
    USER_CANCELS
}
