/*
 * Converts a ProductConfig into the AccountPageProductConfig used by the account page. Most fields
 * are copied across one-to-one, while the numbered self-exclusion and responsible-gaming text
 * parts are grouped into their own nested objects.
 */
package com.jalvolia.gaming.common.extension

import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageProductConfig
import com.jalvolia.accountplatform.accountpage.domain.config.NativeResponsibleGamingText
import com.jalvolia.accountplatform.accountpage.domain.config.SelfExclusionWarningLabel
import com.jalvolia.gaming.productconfig.api.contract.ProductConfig

/**
 * Only casinoGameRulesUrl gets a fallback: a null value becomes an empty string, and every other
 * value is passed through unchanged. The label parts keep their order, parts 1 to 4 and texts 1 to
 * 3.
 */
internal fun ProductConfig.toAccountPageProductConfig() =
    AccountPageProductConfig(
        termsOfUse = termsOfUse,
        casinoGameRulesUrl = casinoGameRulesUrl ?: "",
        privacyPolicy = privacyPolicy,
        s3AssetHost = s3AssetHost,
        selfExclusionWarningLabel = SelfExclusionWarningLabel(
            selfExclusionWarningLabelPt1,
            selfExclusionWarningLabelPt2,
            selfExclusionWarningLabelPt3,
            selfExclusionWarningLabelPt4,
        ),
        nativeResponsibleGamingText = NativeResponsibleGamingText(
            nativeResponsibleGamingText1,
            nativeResponsibleGamingText2,
            nativeResponsibleGamingText3
        ),
        transferFlowEnabled = transferFlowEnabled,
        displayCasinoLicenseNumberOnNative = displayCasinoLicenseNumberOnNative,
        casinoLicenseNumber = casinoLicenseNumber,
        nativeDisplayCasinoPartnerCobranding = nativeDisplayCasinoPartnerCobranding,
        whereIsBettingLegalLink = whereIsBettingLegalLink,
        isCrownsEnabled = isCrownsEnabled,
        exchangeFundsFlowEnabled = exchangeFundsFlowEnabled,
        contentStackBaseurl = contentStackBaseUrl
    )
