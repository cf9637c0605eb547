/*
 * Shared string constants: the channel changer path, web view query parameter names and values,
 * web app base URLs per environment, and identifiers for UI tests.
 */
package com.jalvolia.onedk.constants

/**
 * A path only, with leading and trailing slashes and no scheme or host.
 */
const val CHANNEL_CHANGER_BASE_URL = "/onedkweb/channelchanger/"
const val ANDROID = "android"
const val WEB_VIEW_PARAM_PLATFORM = "platform"
const val WEB_VIEW_PARAM_THEME = "theme"

const val THEME_NAME_LIGHT = "light"
const val THEME_NAME_DARK = "dark"

/**
 * Unlike the other base URLs, this one names a port and ends with a slash.
 */
const val ONEDK_WEB_LOCAL = "https://webapp.test.example:5173/"
const val ONEDK_WEB_PROD = "https://www.prod.example"
const val ONEDK_WEB_TEST = "https://www.test.example"
const val ONEDK_WEB_PREPROD = "https://www.preprod.example"
const val ONEDK_CC_ENABLED = "Enabled"

/**
 * Test identifiers use kebab-case values; the button or text prefix marks which kind of element
 * each one names.
 */
const val TEST_BUTTON_ONEDK_BALANCE = "button-onedk-balance"
const val TEST_TEXT_ONEDK_BALANCE = "text-onedk-balance"
const val TEST_BUTTON_ONEDK_LOGIN = "button-onedk-login"
const val TEST_TEXT_ONEDK_LOGIN = "text-onedk-login"
const val TEST_TEXT_ONEDK_PAGE_TITLE = "text-onedk-page-title"
const val TEST_BUTTON_ONEDK_CHANNEL_CHANGER = "button-onedk-channel-changer"
const val TEST_BUTTON_ONEDK_PROFILE_NO_AVATAR_IMAGE = "button-onedk-profile-no-avatar-image"
const val TEST_BUTTON_ONEDK_PROFILE_ERROR_IMAGE = "button-onedk-profile-error-image"
const val TEST_BUTTON_ONEDK_PROFILE_LOADING_INDICATOR = "button-onedk-profile-loading-indicator"
const val TEST_BUTTON_ONEDK_PROFILE_IMAGE = "button-onedk-profile-image"
const val TEST_BUTTON_ONEDK_PROFILE_BAD_GEO_INDICATOR = "button-onedk-profile-bad-geo-indicator"
const val TEST_BUTTON_ONEDK_PROFILE = "button-onedk-profile"
const val TEST_BUTTON_ONEDK_BRAND_PARTNER = "button-onedk-brand-partner"
const val TEST_BUTTON_ONEDK_NOTIFICATION = "button-onedk-notification"
const val TEST_TEXT_ONEDK_NOTIFICATION_COUNT = "text-onedk-notification-count"
const val TEST_BUTTON_ONEDK_RESPONSIBLE_GAMING = "button-onedk-responsible-gaming"
