package com.jalvolia.accountplatform.accountpage.domain.config

/**
 * Product specific configuration for the account page
 * Contains domain models as members
 */
data class AccountPageProductConfig(
    val termsOfUse: String?,
    val casinoGameRulesUrl: String?,
    val privacyPolicy: String?,
    val s3AssetHost: String?,
    val selfExclusionWarningLabel: SelfExclusionWarningLabel?,
    val nativeResponsibleGamingText: NativeResponsibleGamingText?,
    val transferFlowEnabled: Boolean?,
    val displayCasinoLicenseNumberOnNative: Boolean?,
    val casinoLicenseNumber: String?,
    val nativeDisplayCasinoPartnerCobranding: Boolean?,
    val whereIsBettingLegalLink: String?,
    val isCrownsEnabled: Boolean?,
    val exchangeFundsFlowEnabled: Boolean?,
    val contentStackBaseurl: String? = null,
)
