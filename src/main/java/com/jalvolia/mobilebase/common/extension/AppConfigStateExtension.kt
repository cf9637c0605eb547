/*
 * Copies the config state's app info name, version name, version code, deep-link prefix and
 * operator, in that order, into AccountPageAppInfo.
 */
package com.jalvolia.mobilebase.common.extension

import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageAppInfo
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigState

internal fun AppConfigState.toAccountPageAppInfo(): AccountPageAppInfo {
    return AccountPageAppInfo(
        this.appInfo.name,
        this.appInfo.versionName,
        this.appInfo.versionCode,
        this.appInfo.deepLinkPrefix,
        this.appInfo.operator
    )
}
