/*
 * Holds process-wide queues of suspend callbacks for environment and site experience changes;
 * concurrent queues allow registration from any thread.
 */
package com.jalvolia.mobilebase.appstate.appconfig

import com.jalvolia.app.Environment
import com.jalvolia.app.SiteExperience
import java.util.concurrent.ConcurrentLinkedQueue

object AppConfigListeners {
    val onEnvironmentChangeListeners = ConcurrentLinkedQueue<suspend (Environment) -> Unit>()
    val onSiteExperienceChangeListeners = ConcurrentLinkedQueue<suspend (SiteExperience) -> Unit>()
}
