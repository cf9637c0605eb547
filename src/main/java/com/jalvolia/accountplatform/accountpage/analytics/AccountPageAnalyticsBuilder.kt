/*
 * Builds the account page's tracking events. Every public builder passes a Result value and its
 * own properties, keyed by TrackingParam titles, to buildEvent. buildEvent gives each event the
 * same TRACK type and the name APAccountPageEvent. The object holds no state, so the builders can
 * be called in any order, and each call returns a new OmnomEvent for the caller to send.
 */
package com.jalvolia.accountplatform.accountpage.analytics

import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps

internal object AccountPageAnalyticsBuilder {

    internal const val EVENT_AP_AUTHENTICATION_STATUS = "APAuthenticationStatusEvent"

    enum class TrackingEvent(val title: String) {
        ACCOUNT_PAGE_EVENT("APAccountPageEvent")
    }

    /**
     * These titles are used as property keys, and several builders also use them as the Result
     * value itself.
     */
    enum class TrackingParam(val title: String) {
        BUTTON_CLICKED("ButtonClicked"),
        ACTION("Action"),
        RESULT("Result"),
        EVENT_AP_AUTHENTICATION_STATUS("APAuthenticationStatusEvent"),
        FLOW_LOCATION("FlowLocation"),
        MENU_ITEM_CLICK("APMenuItemClickEvent"),
        APP_SETTING_CLICK("AppSettingClick"),
        CORRECTIVE_ACTION_WEBVIEW_EVENT("CorrectiveActionWebviewEvent"),
        MESSAGE("Message"),
        EXCEPTION_TYPE("ExceptionType"),
        URL("Url"),
        SETTINGS_EVENT("SettingsEvent"),
        STACK_TRACE("StackTrace")
    }

    enum class TrackingValue(val title: String) {
        ERROR("Error"),
        LOGGED_IN("LoggedIn"),
        LOGGED_OUT("LoggedOut");

        /**
         * Both button builders send these titles as the Action value.
         */
        enum class Button(val title: String) {
            LOGIN_BUTTON_CLICKED("LogInButtonClicked"),
            LOGOUT_BUTTON_CLICKED("LogOutButtonClicked"),
            WITHDRAW_BUTTON_CLICK("WithdrawButtonClicked"),
            DEPOSIT_BUTTON_CLICK("DepositButtonClicked"),
            BACK_BUTTON_CLICKED("BackButtonClicked"),
            GEO_LOCATION_RECHECK_CLICKED("GeoLocationReCheckClicked"),
            WITHDRAW_BUTTON_ERROR("WithdrawButtonError"),
            DEPOSIT_BUTTON_ERROR("DepositButtonError")
        }
    }

    /**
     * Result is placed first and eventProps is added with Map.plus, so a caller-supplied "Result"
     * key replaces the builder's result. For example, buildEvent("X") yields the properties
     * {Result=X}.
     */
    fun buildEvent(result: String, eventProps: Map<String, Any> = emptyMap()): OmnomEvent {
        val props = OmnomRequiredProps(
            DkEventType.TRACK,
            TrackingEvent.ACCOUNT_PAGE_EVENT.title
        )
        return OmnomEvent(
            props,
            mapOf(
                TrackingParam.RESULT.title to result
            ) + eventProps
        )
    }

    /**
     * Uses the same Result as buildSettingsActionEvent but carries only FlowLocation, with no
     * Action or click keys.
     */
    fun buildSettingsFlowEvent(
        flowLocation: String,
    ): OmnomEvent {
        return buildEvent(
            result = TrackingParam.SETTINGS_EVENT.title,
            eventProps = mapOf(
                TrackingParam.FLOW_LOCATION.title to flowLocation
            )
        )
    }

    /**
     * Shares the ButtonClicked result and Action key with buildActionButtonEvent, and adds
     * ExceptionType, Message and StackTrace as extra keys.
     */
    fun buildActionButtonErrorEvent(
        value: TrackingValue.Button,
        exceptionType: String,
        message: String,
        stackTrace: String,
    ): OmnomEvent {
        return buildEvent(
            result = TrackingParam.BUTTON_CLICKED.title,
            eventProps = mapOf(
                TrackingParam.ACTION.title to value.title,
                TrackingParam.EXCEPTION_TYPE.title to exceptionType,
                TrackingParam.MESSAGE.title to message,
                TrackingParam.STACK_TRACE.title to stackTrace,
            )
        )
    }

    fun buildActionButtonEvent(
        value: TrackingValue.Button,
    ): OmnomEvent {
        return buildEvent(
            result = TrackingParam.BUTTON_CLICKED.title,
            eventProps = mapOf(
                TrackingParam.ACTION.title to value.title
            )
        )
    }

    /**
     * The menu item title is both the Result and the key, so buildMenuItemClickEvent("Profile")
     * gives {Result=APMenuItemClickEvent, APMenuItemClickEvent=Profile}.
     */
    fun buildMenuItemClickEvent(
        menuItemName: String
    ): OmnomEvent {
        return buildEvent(
            result = TrackingParam.MENU_ITEM_CLICK.title,
            eventProps = mapOf(
                TrackingParam.MENU_ITEM_CLICK.title to menuItemName
            )
        )
    }

    /**
     * Build settings action event with optional flowLocation, menuItemClick, and appSettingClick parameters
     */
    fun buildSettingsActionEvent(
        action: String,
        flowLocation: String? = null,
        menuValue: String? = null,
        appSettingValue: String? = null
    ): OmnomEvent {
        // Null optional values become empty strings, so all four keys are always present. For
        // example, buildSettingsActionEvent("Open") sends FlowLocation, APMenuItemClickEvent and
        // AppSettingClick as "".
        return buildEvent(
            result = TrackingParam.SETTINGS_EVENT.title,
            eventProps = mapOf(
                TrackingParam.ACTION.title to action,
                TrackingParam.FLOW_LOCATION.title to (flowLocation ?: ""),
                TrackingParam.MENU_ITEM_CLICK.title to (menuValue ?: ""),
                TrackingParam.APP_SETTING_CLICK.title to (appSettingValue ?: "")
            )
        )
    }

    fun buildAuthenticationStatusEvent(isLoggedIn: Boolean): OmnomEvent {
        // With isLoggedIn = true the event is {Result=APAuthenticationStatusEvent,
        // APAuthenticationStatusEvent=LoggedIn}, and with false the value is LoggedOut.
        val value = if (isLoggedIn) {
            TrackingValue.LOGGED_IN
        } else {
            TrackingValue.LOGGED_OUT
        }
        return buildEvent(
            result = TrackingParam.EVENT_AP_AUTHENTICATION_STATUS.title,
            eventProps = mapOf(
                TrackingParam.EVENT_AP_AUTHENTICATION_STATUS.title to value.title
            )
        )
    }

    fun buildLegacyCallbackEvent(
        flowLocation: String
    ): OmnomEvent {
        // Reports under the CorrectiveActionWebviewEvent result, with the caller's flow location
        // as the only extra key.
        return buildEvent(
            result = TrackingParam.CORRECTIVE_ACTION_WEBVIEW_EVENT.title,
            eventProps = mapOf(
                TrackingParam.FLOW_LOCATION.title to flowLocation
            )
        )
    }

    fun buildWebErrorEvent(
        exceptionType: String,
        message: String,
        url: String? = null,
    ): OmnomEvent {
        // The Result here is a TrackingValue title, Error, not a TrackingParam title. A null url
        // is sent as an empty Url, so the same three keys are always sent.
        return buildEvent(
            result = TrackingValue.ERROR.title,
            eventProps = mapOf(
                TrackingParam.EXCEPTION_TYPE.title to exceptionType,
                TrackingParam.MESSAGE.title to message,
                TrackingParam.URL.title to (url ?: "")
            )
        )
    }
}
