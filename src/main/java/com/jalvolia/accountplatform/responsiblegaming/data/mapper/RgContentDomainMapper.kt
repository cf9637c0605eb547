package com.jalvolia.accountplatform.responsiblegaming.data.mapper

import com.jalvolia.accountplatform.responsiblegaming.data.api.remotedto.RgContentRemoteDto
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.RgContent

/**
 * Converts remote dto [RgContentRemoteDto] into domain layer's own [RgContent]
 * */
internal fun RgContentRemoteDto.toDomainEntity(): RgContent {
    // Text passes through unchanged; trimming and the empty check happen in GetRgContentUseCase.
    return RgContent(richText = richTextEditor)
}
