package com.jalvolia.accountplatform.responsiblegaming.domain

import com.jalvolia.accountplatform.core.di.DefaultDispatcher
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.FlowType
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.RGResponse
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.RgContent
import com.jalvolia.app.SiteExperience
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Handles logic for getting Responsible Gaming content
 */
internal class GetRgContentUseCase(
    private val repository: RGContentStackRepository,
    @param:DefaultDispatcher private val dispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(
        flowType: FlowType,
        siteExperience: SiteExperience,
    ): RGResponse<RgContent, *> = withContext(dispatcher) {
        // The repository takes the enum's name string, not SiteExperience itself.
        val response = repository.getRgContent(flowType, siteExperience.name)
        when (response) {
            is RGResponse.Failure -> response
            is RGResponse.Success ->
                if (response.data.richText.isBlank()) {
                    // Empty or blank text is reported as a failure, so callers never get blank content as
                    // Success.
                    RGResponse.Failure(Exception("Empty content."))
                } else {
                    // Non-blank text is returned with surrounding whitespace trimmed.
                    RGResponse.Success(
                        RgContent(response.data.richText.trim())
                    )
                }
        }
    }
}
