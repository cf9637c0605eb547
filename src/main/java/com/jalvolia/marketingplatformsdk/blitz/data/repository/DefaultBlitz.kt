/*
 * Implements Blitz by forwarding each request to PromotionsApiService and converting the wrapped
 * network result with toResult. The service comes from a suspend factory that is invoked anew on
 * every call. Details requests read the current site experience from a StateFlow. Opt-in reads the
 * current auth state and a JWE, and is the only method that checks login before sending.
 */
package com.jalvolia.marketingplatformsdk.blitz.data.repository

import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.auth.exception.UnauthorizedException
import com.jalvolia.marketingplatformsdk.auth.usecase.GetJweUseCase
import com.jalvolia.marketingplatformsdk.blitz.Blitz
import com.jalvolia.marketingplatformsdk.blitz.contract.AuthorizedUserPromotionsQuery
import com.jalvolia.marketingplatformsdk.blitz.contract.DetailsQueryV2
import com.jalvolia.marketingplatformsdk.blitz.contract.UserOptInPromotionCommandV2
import com.jalvolia.marketingplatformsdk.blitz.contract.UserOptedInPromotionsResponseV2
import com.jalvolia.marketingplatformsdk.blitz.contract.UserPromotionClaimCommandV2
import com.jalvolia.marketingplatformsdk.blitz.contract.UserPromotionClaimResponseV2
import com.jalvolia.marketingplatformsdk.blitz.contract.UserPromotionDetailsResponseV2
import com.jalvolia.marketingplatformsdk.blitz.contract.UserPromotionsResponse
import com.jalvolia.marketingplatformsdk.blitz.data.api.PromotionsApiService
import com.jalvolia.marketingplatformsdk.core.networking.toResult
import kotlinx.coroutines.flow.StateFlow

internal class DefaultBlitz(
    private val authEventFlow: StateFlow<MPAuthEvent>,
    private val getJweUseCase: GetJweUseCase,
    private val siteExperienceFlow: StateFlow<SiteExperience>,
    private val service: suspend () -> PromotionsApiService
) : Blitz {

    override suspend fun promotionsClaim(
        command: UserPromotionClaimCommandV2
    ): UserPromotionClaimResponseV2 {
        // The promotion id for the URL path is taken from the command itself, so the path and the
        // body carry the same id.
        return service().claimPromotion(command.promotionId, command).toResult()
    }

    override suspend fun promotionsDetails(query: DetailsQueryV2): UserPromotionDetailsResponseV2 {
        // Reads the StateFlow's current value at call time without suspending, so a later site
        // change affects only subsequent requests.
        val siteExperience = siteExperienceFlow.value

        // Arguments are positional and must follow the interface's parameter order. Swapping two
        // same-typed values, such as includeStrapLine and includeCrowdSourced, would compile but
        // send the wrong flags.
        return service().getPromotionsDetails(
            query.product.name,
            siteExperience.name,
            query.filterByProduct,
            query.geolocation,
            query.includeStrapLine,
            query.includeCrowdSourced,
            query.displayGroupIds,
            query.eventGroupIds,
            query.eventIds,
            query.promotionTypeName,
            query.promotionId,
        ).toResult()
    }

    override suspend fun promotionsOptIn(
        command: UserOptInPromotionCommandV2
    ): UserOptedInPromotionsResponseV2 {
        val loggedIn = authEventFlow.value is MPAuthEvent.LoggedIn
        // Throws before any network call when the user is not LoggedIn. Because || short-circuits,
        // getJweUseCase runs only when the user is logged in, and a null JWE also throws
        // UnauthorizedException.
        if (!loggedIn || getJweUseCase() == null) { throw UnauthorizedException() }
        return service().optInToPromotion(
            promotionId = command.promotionId,
            zoneName = command.zoneName,
            command = command
        ).toResult()
    }

    override suspend fun promotionsQuery(query: AuthorizedUserPromotionsQuery): UserPromotionsResponse {
        // No local login check is made here, unlike promotionsOptIn. The query is sent as given.
        return service().promotionsQuery(query).toResult()
    }
}
