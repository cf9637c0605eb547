package com.jalvolia.accountplatform.productconfig.data.mapper

import com.jalvolia.accountplatform.productconfig.data.api.contract.NativeEasyLoginResponse
import com.jalvolia.accountplatform.productconfig.data.api.contract.ProductConfigResponse
import com.jalvolia.accountplatform.productconfig.domain.model.NativeEasyLogin
import com.jalvolia.accountplatform.productconfig.domain.model.ProductConfig

// TODO, determine where the default values for the fields should be set
// :: This mapper
// :: API layer
// :: Domain

internal fun NativeEasyLoginResponse.toNativeEasyLogin(): NativeEasyLogin {
    // Copies each field one-to-one and applies no defaults, so nulls from the response reach the
    // domain model unchanged.
    return NativeEasyLogin(
        thresholdBeforeEasyLoginDisabledInHours = this.thresholdBeforeEasyLoginDisabledInHours,
        thresholdBeforeFullLoginRequiredInDays = this.thresholdBeforeFullLoginRequiredInDays,
        enabledForFreshAppOpen = this.enabledForFreshAppOpen,
        easyLoginDisabledMessage = this.easyLoginDisabledMessage
    )
}

/**
 * siteExperience must match a map key exactly; any other value falls through to the "default"
 * entry.
 */
internal fun ProductConfigResponse.toProductConfig(siteExperience: String): ProductConfig {
    // Fall back to the "default" entry when the site experience has no config of its own
    val twConfig = this.siteExperienceConfig[siteExperience]
        ?: this.siteExperienceConfig["default"]

    // If neither key has an entry, nativeEasyLogin is null and nativeEasyLoginDisabled is false.
    return ProductConfig(
        nativeEasyLogin = twConfig?.nativeEasyLogin?.toNativeEasyLogin(),
        nativeEasyLoginDisabled = twConfig?.nativeEasyLoginDisabled ?: false
    )
}
