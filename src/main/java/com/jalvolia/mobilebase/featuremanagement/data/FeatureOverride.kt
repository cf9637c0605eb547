/*
 * Lists the override states a feature can be in. Each state is tied to a string resource, so it
 * can be shown as localized text through the Context passed to toString.
 */
package com.jalvolia.mobilebase.featuremanagement.data

import android.content.Context
import com.jalvolia.mobilebase.featuremanagement.R

enum class FeatureOverride(private val resource: Int) {
  OVERRIDE_OFF(R.string.override_off),

  OVERRIDE_ON_FEATURE_FLAG_OFF(R.string.override_on_feature_flag_off),

  OVERRIDE_ON_FEATURE_FLAG_ON(R.string.override_on_feature_flag_on),

  OVERRIDE_ON_EXPERIMENTS(R.string.override_on_experiments);

  fun toString(context: Context): String = context.getString(resource)
}
