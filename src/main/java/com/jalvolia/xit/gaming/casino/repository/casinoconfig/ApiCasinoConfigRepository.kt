/*
 * Builds a casino lobby configuration request, sends it through the service and turns the reply
 * into a RepositoryResult. The request combines a fixed list of widget keys, extra keys added by
 * enabled feature flags, the device time zone and a casino type that is looked up once and then
 * reused. A successful reply is mapped to a CasinoConfigModel, with sentinel values filling in
 * missing fields. Those same sentinels are then checked to build the error text sent with the
 * lobby-load tracking event. HTTP failures and exceptions are reported through TrackingUtil, and
 * the reload and jackpot-observer flows are handed straight to the config provider.
 */
package com.jalvolia.xit.gaming.casino.repository.casinoconfig

import com.jalvolia.networking.calladapter.getValue
import com.jalvolia.gaming.common.model.CasinoConfigOverride
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.analytics.LobbyLoadAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.init.CasinoConfigProvider
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider
import com.jalvolia.xit.gaming.casino.model.CasinoConfigModel
import com.jalvolia.xit.gaming.casino.model.CasinoPageModel
import com.jalvolia.xit.gaming.casino.model.CasinoPageType
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel
import com.jalvolia.xit.gaming.casino.networking.api.contracts.casinoconfig.CasinoConfigRequestBody
import com.jalvolia.xit.gaming.casino.networking.api.contracts.casinoconfig.CasinoConfigResponse
import com.jalvolia.xit.gaming.casino.networking.api.contracts.casinoconfig.CasinoConfigSpec
import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoConfigService
import com.jalvolia.xit.gaming.casino.util.RepositoryResult
import com.jalvolia.xit.gaming.casino.util.TrackingUtil
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import kotlinx.coroutines.flow.Flow
import java.util.TimeZone

class ApiCasinoConfigRepository(
    private val casinoConfigService: CasinoConfigService,
    private val casinoConfigProvider: CasinoConfigProvider,
    private val casinoLobbyProvider: CasinoLobbyProvider,
    private val featureFlagProvider: FeatureFlagProvider,
    private val trackingCoordinator: TrackingCoordinator
) : CasinoConfigRepository {

    /**
     * Stays blank until the first fetch, which fills it from the provider and keeps it for later
     * calls; if the provider returns a blank value, the next fetch asks again.
     */
    private var casinoType: String = ""

    /**
     * Results are checked in this order: the forced-error override gives Empty, success gives
     * Success, an HTTP error gives Empty for 404 and Error otherwise, an exception gives Error,
     * and anything else gives Empty.
     */
    override suspend fun fetchCasinoConfig(forceRefresh: Boolean): RepositoryResult<CasinoConfigModel> {
        val overrideConfig = CasinoConfigOverride
        // This check comes before any request is built, so the forced-empty path makes no network
        // call.
        if (overrideConfig.forceLoadingErrorFlag) {
            DkLog.i("CasinoConfigOverride", "forceLoadingErrorFlag is True. Returning empty casino config")
            return RepositoryResult.Empty
        }
        // The list is mutable because flags append keys after the eight base keys, in the order
        // checked below; with only the TopGames and MosaicGrid flags on, the list ends with
        // "SuggestedGamesV2", "TopGames", "MosaicGrid".
        val widgetKeys = mutableListOf(
            "DynamicGames",
            "PersonalPromo",
            "PromoBanners",
            "CasinoNav",
            "RecentlyPlayed",
            "FeaturedGame",
            "SuggestedGames",
            "SuggestedGamesV2",
        )
        if (featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.CAS_LOBBYV3_WIDGET_FEATURED_JP_ENABLED)) {
            widgetKeys.add("FeaturedJackpots")
        }
        if (featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.CAS_TOP_GAMES_WIDGET_ENABLED)) {
            widgetKeys.add("TopGames")
        }
        if (featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.Casino_LobbyV3_Widget_Marketing_Carousel_Enabled)) {
            widgetKeys.add("MarketingCarousel")
        }
        if (featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.Casino_LobbyV3_Widget_Marketing_Strapline_Enabled)) {
            widgetKeys.add("MarketingStrapline")
        }
        if (featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.CAS_MosaicGridWidget_Enabled)) {
            widgetKeys.add("MosaicGrid")
        }
        // This is the zone id of the device default time zone, for example "Europe/London", as
        // produced by java.time.ZoneId.
        val timezone = TimeZone.getDefault().toZoneId().id
        // These are the two template strings that convertTemplateTypeToEnum recognises; any other
        // template type in the reply maps to Unsupported.
        val templateTypes = listOf(
            "NativeCategory",
            "ExternalLink"
        )
        val spec = CasinoConfigSpec(templateTypes, widgetKeys, timezone)
        if (casinoType.isBlank()) {
            casinoType = casinoConfigProvider.getCasinoConfigType()
        }
        val requestBody = CasinoConfigRequestBody(casinoType, spec)
        // Both branches only log the same message; the override values, even when null, are passed
        // to the service below either way.
        if (!overrideConfig.overridePublishedCasinoId.isNullOrEmpty()) {
            DkLog.i(
                "CasinoConfigOverride",
                "Overriding casino config: publishedCasinoId ${overrideConfig.overridePublishedCasinoId} audienceId: ${overrideConfig.overrideAudienceId}"
            )
        } else if (!overrideConfig.overrideAudienceId.isNullOrEmpty()) {
            DkLog.i(
                "CasinoConfigOverride",
                "Overriding casino config: publishedCasinoId ${overrideConfig.overridePublishedCasinoId} audienceId: ${overrideConfig.overrideAudienceId}"
            )
        }
        val response = casinoConfigService.getCasinoConfig(
            casinoConfigRequestBody = requestBody,
            overriddenPublishedCasinoId = overrideConfig.overridePublishedCasinoId,
            overriddenAudienceIds = overrideConfig.overrideAudienceId
        )
        if (response.isSuccess) {
            // repositoryResultFromResponse always returns Success, so the cast below always
            // matches and the lobby-load event is tracked on every successful reply.
            val casinoConfigResponse = repositoryResultFromResponse(response.getValue()!!)
            (casinoConfigResponse as? RepositoryResult.Success<CasinoConfigModel>)?.let { result ->
                trackingCoordinator.trackEvent(
                    LobbyLoadAnalyticsBuilder.trackCasinoLobbyLoad(
                        getCasinoLobbyTrackingString(result.data),
                        getErrorTrackingString(result.data)
                    )
                )
            }
            return casinoConfigResponse
        } else {
            // A 404 is treated as having no configuration (Empty), not as a failure; every other
            // status code becomes an Error carrying the code.
            response.httpErrorOrNull()?.let { errorCode ->
                TrackingUtil.trackErrorEvent(
                    casinoLobbyProvider = casinoLobbyProvider,
                    title = "CasinoConfigFetchError",
                    error = "Http Error: $errorCode",
                    featureImpacted = "NativeCasinoLobby",
                    reason = ""
                )
                return if (errorCode == 404) {
                    RepositoryResult.Empty
                } else {
                    RepositoryResult.Error("Http Error: $errorCode")
                }
            }

            // The exception message may be null, and Error receives it as it is; only the tracking
            // event replaces it with an empty string.
            response.exceptionOrNull()?.let { exception ->
                TrackingUtil.trackErrorEvent(
                    casinoLobbyProvider = casinoLobbyProvider,
                    title = "CasinoConfigFetchError",
                    error = exception.message ?: "",
                    featureImpacted = "NativeCasinoLobby",
                    reason = exception.stackTraceToString()
                )
                return RepositoryResult.Error(exception.message)
            }
        }
        // This is reached only when a failed response has neither an HTTP error code nor an
        // exception.
        return RepositoryResult.Empty
    }

    override fun getReestablishJackpotObserversFlow(): Flow<Boolean> =
        casinoConfigProvider.getReestablishJackpotObserversFlow()

    override suspend fun lobbyReload(): Flow<Boolean> = casinoConfigProvider.reloadNativeLobby()
    override fun onLobbyReloaded() = casinoConfigProvider.onLobbyReloaded()

    /**
     * Converts the templateType string to a [CasinoPageType]; unknown types map to Unsupported.
     */
    private fun convertTemplateTypeToEnum(templateType: String): CasinoPageType {
        // Matching is exact and case-sensitive, so "nativecategory" maps to Unsupported.
        return when {
            templateType == "NativeCategory" -> CasinoPageType.NativeCategory
            templateType == "ExternalLink" -> CasinoPageType.ExternalLink
            else -> CasinoPageType.Unsupported
        }
    }

    /**
     * Maps the API response to a [CasinoConfigModel], filling missing fields with -1, "No Catalog Name" or empty values.
     */
    private fun repositoryResultFromResponse(response: CasinoConfigResponse): RepositoryResult<CasinoConfigModel> {
        // The sentinels -1 and "No Catalog Name" are what getErrorTrackingString checks for, so
        // both functions must use the same values.
        val data = CasinoConfigModel(
            publishedCasinoId = response.publishedCasinoId ?: -1,
            catalogId = response.catalogId ?: -1,
            catalogName = response.catalogName ?: "No Catalog Name",
            pages = response.pages?.map { page ->
                CasinoPageModel(
                    pageID = page.pageId ?: -1,
                    type = convertTemplateTypeToEnum(page.templateType.orEmpty()),
                    name = page.templateValues?.get("name") ?: "",
                    path = page.templateValues?.get("path") ?: "",
                    widgets = page.widgets?.filter { it.key != null }?.map { widget ->
                        CasinoWidgetModel(
                            key = widget.key ?: "",
                            values = widget.values ?: emptyMap()
                        )
                    } ?: emptyList()
                )
            } ?: emptyList()
        )
        return RepositoryResult.Success(data)
    }

    private fun getCasinoLobbyTrackingString(res: CasinoConfigModel): String {
        // For id 7, catalog "Main" - 3 and pages "Slots" and "Live", this yields "| Published
        // native casino lobby 7 loaded for Main - 3| Added pages: Slots | Live".
        return "| Published native casino lobby ${res.publishedCasinoId} loaded for ${res.catalogName} - ${res.catalogId}| Added pages: ${
            res.pages.map { it.name }.joinToString(" | ")
        }"
    }

    /**
     * Returns null when no sentinel is found; otherwise it returns all messages joined with " | ".
     * Each check runs in its own loop over the pages, so messages are grouped by kind: two unnamed
     * pages plus one page of Unsupported type give "page name is missing | page name is missing |
     * unsupported page type".
     */
    private fun getErrorTrackingString(model: CasinoConfigModel): String? {
        val errors: MutableList<String> = mutableListOf()
        if (model.publishedCasinoId == -1) {
            errors.add("publishedCasinoId is missing")
        }
        if (model.catalogId == -1) {
            errors.add("catalogId is missing")
        }
        // A real catalog that happens to have this exact name would also be reported as missing.
        if (model.catalogName == "No Catalog Name") {
            errors.add("catalogName is missing")
        }
        if (model.pages.isEmpty()) {
            errors.add("pages are missing")
        }
        // One entry is added per offending page.
        model.pages.forEach { page ->
            if (page.name.isBlank()) {
                errors.add("page name is missing")
            }
        }
        model.pages.forEach { page ->
            if (page.path.isBlank()) {
                errors.add("page path is missing")
            }
        }
        model.pages.forEach { page ->
            if (page.type == CasinoPageType.Unsupported) {
                errors.add("unsupported page type")
            }
        }
        model.pages.forEach { page ->
            if (page.pageID == -1) {
                errors.add("page ID is missing")
            }
        }
        return if (errors.isEmpty()) {
            null
        } else {
            errors.joinToString(" | ")
        }
    }
}
