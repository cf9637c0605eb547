/*
 * Checks that the site-experience provider CoreModule builds over an AppConfigManager reports the
 * config's current site experience name and follows a later update. The manager runs on a store
 * seeded from the test kit's config state, whose site experience the first assertion expects to be
 * US-NJ.
 */
package com.jalvolia.xit.gaming.core.siteexperience

import com.jalvolia.app.SiteExperience
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigState
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.JackpotsTestKit
import com.jalvolia.xit.gaming.core.di.CoreModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

/** The site experience SDK code reads (J2), from the app's config manager as CoreModule wraps it. */
class AppSiteExperienceProviderTest {
    @Test
    fun theSiteExperienceNameFollowsTheAppConfig() = runBlocking {
        // The app's config reducer takes a site-experience update as given.
        val config = AppConfigManager(createStore({ state: AppConfigState, action: Action ->
            if (action is AppConfigActions.UpdateSiteExperience) state.copy(siteExperience = action.siteExperience) else state
        }, JackpotsTestKit.appConfigManager("1.0").stateFlow.value))
        val siteExperience = CoreModule.providesSiteExperienceProvider(config).siteExperienceFlow
        assertEquals("US-NJ", siteExperience.value)

        config.updateSiteExperience(SiteExperience("US-PA"))
        // first suspends until the flow emits US-PA; the timeout turns a flow that never updates
        // into a failure rather than a hang.
        assertEquals("US-PA", withTimeout(10_000) { siteExperience.first { it == "US-PA" } })
    }
}
