/*
 * Redux middleware that turns settings actions into analytics events and sends each event through
 * TrackingManager before forwarding the action. Initialization and menu reset build flow events,
 * while toggle, dropdown and menu clicks build action events. Any other action builds no event and
 * is only passed on.
 */
package com.jalvolia.accountplatform.accountpage.settings.domain.middleware

import com.jalvolia.accountplatform.accountpage.analytics.AccountPageAnalyticsBuilder
import com.jalvolia.accountplatform.accountpage.settings.presentation.action.AccountPageSettingsAction
import com.jalvolia.accountplatform.accountpage.settings.presentation.state.AccountPageSettingsState
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent

class TrackSettingsMiddleware(
    private val trackingManager: TrackingManager
) {

    operator fun invoke(): (Store<AccountPageSettingsState>) -> ((Action) -> Unit) -> (Action) -> Unit {
        // Every branch passes action.name as the first argument. A dropdown pick of Fractional
        // under OddsKey gives "OddsKey - Fractional" plus the display name. A toggle gives a label
        // such as "OddsKey - Enabled: true", with a null third argument and the storage key as the
        // fourth. Menu and dropdown-menu clicks pass a null second argument.
        return createMiddleware { _, next, action ->
            val event: OmnomEvent? = when (action) {
                is AccountPageSettingsAction.OnInitialization -> AccountPageAnalyticsBuilder.buildSettingsFlowEvent(
                    action.name)

                is AccountPageSettingsAction.DropdownAppSettingClickAction -> AccountPageAnalyticsBuilder.buildSettingsActionEvent(
                    action.name,
                    "${action.storageKey} - ${action.selectedDropdownPreference.displayName}",
                    action.selectedDropdownPreference.displayName
                )

                is AccountPageSettingsAction.ToggleAppSettingClickAction -> AccountPageAnalyticsBuilder.buildSettingsActionEvent(
                    action.name,
                    "${action.storageKey} - Enabled: ${action.isEnabled}",
                    null,
                    action.storageKey
                )

                is AccountPageSettingsAction.OnMenuItemClickAction -> AccountPageAnalyticsBuilder.buildSettingsActionEvent(
                    action.name,
                    null,
                    action.menuItemName
                )

                is AccountPageSettingsAction.DropdownMenuItemClick -> AccountPageAnalyticsBuilder.buildSettingsActionEvent(
                    action.name,
                    null,
                    action.storageKey
                )

                is AccountPageSettingsAction.ResetSelectedMenuItemAction -> AccountPageAnalyticsBuilder.buildSettingsFlowEvent(
                    action.name
                )

                else -> null
            }

            // The event is null only for unmatched actions, and those skip tracking.
            event?.let {
                trackingManager.trackEvent(event)
            }

            // Forwarded after any tracking, whether or not an event was built.
            next(action)
        }
    }
}
