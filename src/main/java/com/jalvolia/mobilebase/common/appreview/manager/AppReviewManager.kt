package com.jalvolia.mobilebase.common.appreview.manager

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.annotation.VisibleForTesting
import com.jalvolia.app.managers.datastore.DataStoreManager
import com.jalvolia.common.util.DateUtil
import com.jalvolia.common.util.TimeIncrement
import com.jalvolia.common.util.add
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.common.R
import com.jalvolia.mobilebase.common.ui.alerts.AlertManager
import com.jalvolia.mobilebase.common.ui.alerts.NotificationType
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator
import com.jalvolia.mobilebase.navigation.linkHandling.IAppReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.Date

/**
 * Shows the Play in-app review prompt at most once every REVIEW_GAP_IN_DAYS unless forced. init
 * must supply an Activity before openReview is called.
 */
class AppReviewManager(
    private val context: Context,
    private val dataStoreManager: DataStoreManager,
    private val alertManager: AlertManager,
    private val featureConfigurationCoordinator: FeatureConfigurationCoordinator,
): IAppReviewManager {
    companion object {

        /**
         * value used when the feature flag is not available
         */
        const val DefaultFeatureValue = true

        /**
         * feature flag to control if app reviews will be requested
         */
        const val FEATURE_FLAG_NAME = "Automatic_Rating_Pop_Enabled"

        /**
         * how long to wait (in days) until we display another
         * in-app-review prompt
         */
        private const val REVIEW_GAP_IN_DAYS = 14

        /**
         * key for accessing the last review date from [DataStoreManager]
         */
        private const val LAST_REVIEW_DATE_KEY = "LAST_REVIEW_DATE"

        private const val TAG = "AppReviewManager"

    }

    override var links: List<String> = emptyList()
        private set

    /**
     * determines whether an in-app-review
     * prompt should show up
     * 1. If no prompt has been recorded yet
     * 2. If more than [REVIEW_GAP_IN_DAYS] has passed
     *    since the last prompt showed up
     */
    private fun canShowReview(): Boolean {
        // A stored date makes the prompt wait for the gap. With no stored date the prompt may show
        // at once. Example: a last prompt at day 1 at noon allows the next one only after day 15
        // at noon.
        getLastReviewDate()?.let { lastReviewDate ->
            val nextReviewDate = lastReviewDate.add(TimeIncrement.Days, REVIEW_GAP_IN_DAYS)
            // The comparison is strict, so a check at exactly the gap boundary still returns
            // false.
            if (nextReviewDate < Date()) {
                return true
            }
        } ?: run {
            //there was no last review date
            return true
        }
        return false
    }

    private fun getLastReviewDate(): Date? {
        // A missing key gives null, which canShowReview treats as never prompted.
        return dataStoreManager.getString(LAST_REVIEW_DATE_KEY)?.let {dateString ->
            DateUtil.fromIso8601Utc(dateString)
        }
    }

    private fun isFeatureEnabled(): Boolean {
        // When the flag has no value, the prompt is enabled, because DefaultFeatureValue is true.
        return featureConfigurationCoordinator.getFeatureFlagValue(FEATURE_FLAG_NAME)?.isEnabled() ?: DefaultFeatureValue
    }

    /**
     * Throws NullPointerException if init has not set an activity. In debug builds the toast
     * appears before the review request starts.
     */
    private fun openPlayStoreReview() {
        activity?.let {activity ->
            if (isDebug()) {
                //show a toast in the app for debugging purposes
                showToast(R.string.app_review_debug_message)
            }

            //open review flow in Play Store
            val manager = ReviewManagerFactory.create(context)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // We got the ReviewInfo object
                    val reviewInfo = task.result
                    val flow = manager.launchReviewFlow(activity, reviewInfo)
                    // The date is stored when the flow completes, whatever its outcome. Debug
                    // builds skip this so the prompt can be tested again and again.
                    flow.addOnCompleteListener { _ ->
                        if (!isDebug()) {
                            setLastReviewDate()
                        }
                    }
                } else {
                    // There was some problem, log the error.
                    DkLog.e(TAG, "Unable to open in-app review")
                }
            }
        } ?: throw NullPointerException("Activity is null")
    }

    private fun setLastReviewDate() {
        dataStoreManager.putString(LAST_REVIEW_DATE_KEY, DateUtil.toIso8601Utc(Date()))
    }

    private fun showToast(id: Int) {
        alertManager.show(NotificationType.LongToast(context.resources.getString(id)))
    }

    /**
     * Call this before openReview. Each call replaces both the activity and the links.
     */
    fun init(activity: Activity, vararg routes: String) {
        this.activity = activity
        this.links = routes.toList()
    }

    private var activity: Activity? = null

    @VisibleForTesting
    fun isDebug(): Boolean {
        // The debug check rests on the FLAG_DEBUGGABLE bit in the app's flags.
        return (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    override fun openReview(force: Boolean) {
        // force skips only the day gap. A disabled feature flag still blocks the prompt.
        if (isFeatureEnabled() && (canShowReview() || (force))) {
            openPlayStoreReview()
        }
    }
}
