/*
 * Copies a stream of UserProperty values into Firebase Analytics user properties.
 * addDefaultUserProperties starts collecting the StateFlow on the IO dispatcher. Each emitted
 * value rewrites the user ID and the same fixed set of property keys, so a later emission replaces
 * the earlier values.
 */
package com.jalvolia.mobilebase.observability.firebaseanalytics

import android.os.Build
import com.jalvolia.mobilebase.observability.DkObservability
import com.jalvolia.mobilebase.observability.FeatureFlag
import com.jalvolia.mobilebase.observability.firebaseanalytics.models.UserProperty
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal class AnalyticsUserProperties(
    private val userProperty: StateFlow<UserProperty>
) {
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Holds the one running collection, so a repeat call can cancel it first instead of stacking a
     * second collector.
     */
    private var job: Job? = null

    companion object {
        private const val SITE_EXPERIENCE = "SiteExperience"
        private const val VISITOR_ID = "VisitorId"
        private const val DK_EMPLOYEE = "isDkEmployee"
        private const val ENVIRONMENT = "environment"
        private const val DEVICE_MODEL = "device_model"
        private const val ISO_CODE = "iso_code"
    }

    private fun addOrUpdateFirebaseProperties(property: UserProperty) {
        Firebase.analytics.apply {
            setUserId(property.userKey)
            setUserProperty(SITE_EXPERIENCE, property.siteExperience.name)
            setUserProperty(VISITOR_ID, property.visitorId)
            setUserProperty(DK_EMPLOYEE, property.isDkEmployee.toString())
            // The device model comes from Build, not from the UserProperty, so the same value is
            // re-sent on every emission.
            setUserProperty(DEVICE_MODEL, Build.MODEL)
            setUserProperty(ENVIRONMENT, property.environment.name)
            setUserProperty(ISO_CODE, property.location)
        }
    }

    fun addDefaultUserProperties() {
        // When the flag is off nothing starts, and a job that is already running is left as it is.
        if (DkObservability.isFeatureEnabled(FeatureFlag.FIREBASE_ANALYTICS)) {
            job?.cancel()
            job = scope.launch {
                userProperty.collect {
                    addOrUpdateFirebaseProperties(it)
                }
            }
        }
    }
}
