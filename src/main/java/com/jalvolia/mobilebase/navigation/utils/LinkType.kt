/*
 * Lists link categories as plain constants with no data or behavior attached.
 */
package com.jalvolia.mobilebase.navigation.utils

enum class LinkType {
    DEEPLINK,
    GATEWAY_LINK,
    LOGINLINK,
    CONTACT_SUPPORT_DEEPLINK,
    WEB_LINK,
    BRAZE_DEEPLINK,
    APP_REVIEW_LINK,
    OPTIN_LINK
}
