/*
 * Contract for producing a BaseDomain, with or without a site experience. DefaultApiDomain
 * implements both, and ApiClient chooses between them through shouldPrependSiteExperience.
 */
package com.jalvolia.marketingplatformsdk.core.api

import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.SiteExperience
import com.jalvolia.networking.BaseDomain

interface ApiDomain {
    operator fun invoke(
        appInfo: AppInfo,
        deviceInfo: DeviceInfo,
        environment: ApiEnvironment
    ) : BaseDomain

    operator fun invoke(
        appInfo: AppInfo,
        deviceInfo: DeviceInfo,
        environment: ApiEnvironment,
        siteExperience: SiteExperience
    ) : BaseDomain
}
