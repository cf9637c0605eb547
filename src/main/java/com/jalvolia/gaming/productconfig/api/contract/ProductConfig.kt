/*
 * Holds one product's remote configuration (API hosts, web socket and content URLs, feature flags,
 * casino and parlay settings, legal and responsible gaming texts) as one immutable value read by
 * Gson. Gson fills the constructor properties from JSON keys, renaming two of them through
 * SerializedName. Two computed properties then group the split text fields into small value
 * objects for callers. The class keeps no mutable state, and no call order is needed.
 */
package com.jalvolia.gaming.productconfig.api.contract

import com.google.gson.annotations.SerializedName

/**
 * Only the constructor parameters count toward the generated equals, hashCode, toString and copy;
 * the two body properties below are left out. The JSON keys "sportsContentBff" and "navigationBff"
 * fill sportsContentApi and navigationApi, so renaming those Kotlin properties does not change the
 * wire format. Six values are nullable and callers must handle their absence:
 * sportsDataBaseWebSocketUrl, casinoGameRulesUrl, prePacksConfig, casinoCrossSellConfig,
 * nowGamesDynamicCategoryId and calculateBetsThrottlingDelayMs.
 */
data class ProductConfig(
  val displayName: String,
  val nativeStateTileEmbedUrl: String,
  val kambiOfferingApiHost: String,
  val kambiPlayerApiHost: String,
  val sportsbookApiHost: String,
  val sportsbookBaseApiHost: String,
  val globalSportsbookApiHost: String,
  val regionApiHost: String,
  val s3AssetHost: String,
  val betHistoryBaseApiHost: String,
  val blitzBaseApiHost: String,
  val betPlacementBaseApiHost: String,
  val transactionManagerBaseApiHost: String,
  val prePacksBaseApiHost: String,
  val blurbsBaseApiHost: String,
  val cashoutBaseApiHost: String,
  val imgStreamingBaseApiHost: String,
  val siteName: String,
  val widgetBaseApiHost: String,
  val enterpriseSafeHarborBaseWebSocketUrl: String,
  val sportsDataBaseWebSocketUrl: String?,
  val locale: String,
  val scoutBaseApiHost: String,
  val dugoutBaseApiHost: String,
  val fanaticBaseApiHost: String,
  val wagerBaseApiHost: String,
  val darwinBaseApiHost: String,
  val sportsDataBaseApiHost: String,
  val sgpBaseApiHost: String,
  val bonusManagementBaseApiHost: String,
  val watchmanBaseApiHost: String,
  val clankBaseApiHost: String,
  val schraderBaseApiHost: String,
  val defaultTimeReminder: Int,
  val displayWagerInformationInTimeReminder: Boolean,
  val displayBalanceInTimeReminder: Boolean,
  val timeReminderOptions: List<Int>,
  val logoutUsersOnHardClose: Boolean = false,
  @SerializedName(value = "sportsContentBff") val sportsContentApi: String,
  @SerializedName(value = "navigationBff") val navigationApi: String,
  val casinoGameRulesUrl: String?,
  val geoCodeEmbeddedResourceId: String,
  val casinoNativeLobbyFooterUrl: String,
  val isCasinoLeaderboardEnabled: Boolean,
  val casinoDefaultMenuIdsAndroid: List<Long>,
  val crossProductSiteExperience: String,
  val defaultCurrencyCode: String,
  val betRadarStreamBaseUrl: String,
  val streamBaseUrl: String,
  val isSliderCasinoGameEnabled: Boolean,
  val isNowGamesCasinoGameEnabled: Boolean,
  val casinoSliderGamesConfig: Map<String, SliderGameConfig>,
  val sportRadarAVHostBaseUrl: String,
  val suggestBetBaseApiHost: String,
  val progressiveParlayConfig: ProgressiveParlayConfig,
  val sameGameParlayConfig: SameGameParlayConfig,
  val prePacksConfig: PrePacksConfig?,
  val canBetGooglePlayStore: Boolean,
  val dynastyEnabledInMultiProd: Boolean,
  val thirdPartyContent: ProductConfigThirdPartyContent,
  val isCasinoEnabled: Boolean,
  val isPoolsEnabled: Boolean,
  val isPick6Enabled: Boolean,
  val imgTabToMarketGroupMapping: List<ImgTabToMarketGroupMapping>,
  val termsOfUse: String,
  val privacyPolicy: String,
  val transferFlowEnabled: Boolean,
  val displayCasinoLicenseNumberOnNative: Boolean,
  val casinoLicenseNumber: String,
  val nativeDisplayCasinoPartnerCobranding: Boolean,
  val whereIsBettingLegalLink: String,
  val isCrownsEnabled: Boolean,
  val exchangeFundsFlowEnabled: Boolean,
  val showRGWebViewOnHeaderClick: Boolean,
  val casinoCrossSellConfig: CasinoCrossSellConfig?,
  val isDefaultOddsChangeBehaviorAlwaysAsk: Boolean,
  val swooshBaseUrl: String,
  val selfExclusionWarningLabelPt1: String,
  val selfExclusionWarningLabelPt2: String,
  val selfExclusionWarningLabelPt3: String,
  val selfExclusionWarningLabelPt4: String,
  val nativeResponsibleGamingText1: String,
  val nativeResponsibleGamingText2: String,
  val nativeResponsibleGamingText3: String,
  val jalvoLiaJackpotOperatorId: String,
  val rgBetReceiptMessaging: String,
  val rgBetReceiptMessagingLink: String,
  val rgBetReceiptMessagingLinkText: String,
  val nowGamesDynamicCategoryId: Long?,
  val enterpriseSafeHarborBaseUrl: String,
  val sportsContentViewsBff: String,
  val calculateBetsThrottlingDelayMs: Long?,
  val dkSubscriptionURL: String,
  val contentStackBaseUrl: String,
) {
  // Has no backing field, so Gson neither reads nor writes it, and every access builds a new
  // ResponsibleGamingText. Text fields 1, 2 and 3 map in order to text1, text2 and text3, so two
  // reads are equal but are not the same instance.
  val nativeResponsibleGamingText: ResponsibleGamingText
    get() = ResponsibleGamingText(
      text1 = nativeResponsibleGamingText1,
      text2 = nativeResponsibleGamingText2,
      text3 = nativeResponsibleGamingText3
    )

  // Like the property above, it is rebuilt on each read and kept out of serialization and data
  // class equality. Label parts Pt1 to Pt4 map in order to pt1 to pt4, so a copy() that changes
  // selfExclusionWarningLabelPt2 changes only pt2 of the next label read.
  val selfExclusionWarningLabel: SelfExclusionWarningLabel
    get() = SelfExclusionWarningLabel(
      pt1 = selfExclusionWarningLabelPt1,
      pt2 = selfExclusionWarningLabelPt2,
      pt3 = selfExclusionWarningLabelPt3,
      pt4 = selfExclusionWarningLabelPt4
    )
}
