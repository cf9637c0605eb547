/*
 * Lists the dependencies an account platform is built from, such as tracking, feature flags,
 * experiments, networking, user lookup, auth settings, site experience and top-level domain.
 * AccountPlatformFactory.create takes an implementation of it.
 */
package com.jalvolia.accountplatform.account

import com.jalvolia.accountplatform.DKTopLevelDomain
import com.jalvolia.accountplatform.account.model.AuthConfig
import com.jalvolia.accountplatform.user.service.UserService
import com.jalvolia.featuremanagement.experiments.ExperimentManager
import com.jalvolia.featuremanagement.featureflags.FeatureFlagManager
import com.jalvolia.networking.DkNetworking
import com.jalvolia.tracking.TrackingManager

interface AccountPlatformEnvironment {
    val trackingManager: TrackingManager
    val featureFlagManager: FeatureFlagManager
    val experimentManager: ExperimentManager
    val networking: DkNetworking
    val userService: UserService
    val authConfig: AuthConfig
    val siteExperience: String
    val topLevelDomain: DKTopLevelDomain
}
