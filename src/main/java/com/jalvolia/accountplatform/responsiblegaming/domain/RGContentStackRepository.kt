/*
 * Domain contract for loading content by flow type and site experience name; the star projection
 * leaves each implementation's failure type open.
 */
package com.jalvolia.accountplatform.responsiblegaming.domain

import com.jalvolia.accountplatform.responsiblegaming.domain.entity.FlowType
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.RGResponse
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.RgContent

interface RGContentStackRepository {
    suspend fun getRgContent(
        flowType: FlowType,
        siteExperience: String,
    ): RGResponse<RgContent, *>
}
