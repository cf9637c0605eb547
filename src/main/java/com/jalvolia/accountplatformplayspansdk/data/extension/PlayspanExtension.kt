/*
 * Maps playspan API response contracts onto domain models. Each of the three response types
 * becomes a PlayspanResult. The nested playspan and error status are converted with the two helper
 * mappers when present. Server time fields are copied as they are. A missing nested playspan or
 * error status stays null instead of failing the conversion.
 */
package com.jalvolia.accountplatformplayspansdk.data.extension

import com.jalvolia.accountplatformplayspansdk.core.api.contract.ErrorStatusResponse
import com.jalvolia.accountplatformplayspansdk.core.api.playspan.contract.ActivePlayspanResponse
import com.jalvolia.accountplatformplayspansdk.core.api.playspan.contract.CreatePlayspanResponse
import com.jalvolia.accountplatformplayspansdk.core.api.playspan.contract.ExtendPlayspanResponse
import com.jalvolia.accountplatformplayspansdk.core.api.playspan.contract.ValidatePlayspanResponse
import com.jalvolia.accountplatformplayspansdk.domain.models.ActivePlayspan
import com.jalvolia.accountplatformplayspansdk.domain.models.ErrorStatus
import com.jalvolia.accountplatformplayspansdk.domain.models.PlayspanResult

/**
 * Copies the four playspan fields one to one; no value is recomputed or checked.
 */
internal fun ActivePlayspanResponse.toActivePlayspan() = ActivePlayspan(
    clientKey = this.clientKey,
    grantType = this.grantType,
    currentAgeSeconds = this.currentAgeSeconds,
    timeUntilExpirationSeconds = this.timeUntilExpirationSeconds
)

internal fun ErrorStatusResponse.toErrorStatus() = ErrorStatus(
    code = this.code,
    developerMessage = this.developerMessage
)

/**
 * Only the create mapping carries the last ended playspan create date. Validate and extend leave
 * that field at PlayspanResult's default parameter value.
 */
internal fun CreatePlayspanResponse.toPlayspanResult(): PlayspanResult = PlayspanResult(
    activePlayspan = this.playSpan?.toActivePlayspan(),
    currentServerTime = this.currentServerTime,
    timeZoneAbbreviation = this.timeZoneAbbreviation,
    siteExperienceServerTime = this.siteExperienceServerTime,
    lastEndedPlayspanCreateDate = this.lastEndedPlaySpanCreateDate,
    errorStatus = this.errorStatus?.toErrorStatus()
)

/**
 * Same field set as the extend mapping; both omit the last ended create date.
 */
internal fun ValidatePlayspanResponse.toPlayspanResult(): PlayspanResult = PlayspanResult(
    activePlayspan = this.playSpan?.toActivePlayspan(),
    currentServerTime = this.currentServerTime,
    timeZoneAbbreviation = this.timeZoneAbbreviation,
    siteExperienceServerTime = this.siteExperienceServerTime,
    errorStatus = this.errorStatus?.toErrorStatus()
)

/**
 * Kept in step with the validate mapping, so both results expose the same fields.
 */
internal fun ExtendPlayspanResponse.toPlayspanResult(): PlayspanResult = PlayspanResult(
    activePlayspan = this.playSpan?.toActivePlayspan(),
    currentServerTime = this.currentServerTime,
    timeZoneAbbreviation = this.timeZoneAbbreviation,
    siteExperienceServerTime = this.siteExperienceServerTime,
    errorStatus = this.errorStatus?.toErrorStatus()
)
