/*
 * Converts between the login API's contract types and the domain models in both directions. A V4
 * login response becomes a BiometricResult with its challenges, redirect and status. A domain
 * Challenge becomes the ChallengeCommand that is sent back to the server. Nested response parts
 * that are null stay null through safe calls, except the challenge list, which becomes empty. Both
 * enum mappers are `when` expressions with no else branch, so a new case must be mapped before
 * this compiles.
 */
package com.jalvolia.accountplatform.login.data.mapper

import com.jalvolia.accountplatform.login.data.api.contract.ChallengeCommand
import com.jalvolia.accountplatform.login.data.api.contract.ChallengeResponse
import com.jalvolia.accountplatform.login.data.api.contract.DomainRedirectResponse
import com.jalvolia.accountplatform.login.data.api.contract.LoginResponseV4
import com.jalvolia.accountplatform.login.data.api.contract.ResponseStatus
import com.jalvolia.accountplatform.login.domain.model.BiometricResult
import com.jalvolia.accountplatform.login.domain.model.Challenge
import com.jalvolia.accountplatform.login.domain.model.ChallengeType
import com.jalvolia.accountplatform.login.domain.model.DomainRedirect
import com.jalvolia.accountplatform.login.domain.model.LoginErrorCode
import com.jalvolia.accountplatform.login.domain.model.LoginStatus

/**
 * A null challenge list becomes an empty list, so callers can iterate it without a null check. A
 * null redirect or status stays null in the result.
 */
fun LoginResponseV4.toResult() = BiometricResult(
    possibleChallenges = possibleChallenges?.map { it.toChallenge() } ?: listOf(),
    strongAuthToken = strongAuthToken,
    strongAuthInitializationKey = strongAuthInitializationKey,
    domainRedirect = domainRedirect?.toDomainRedirect(),
    status = responseStatus?.toStatus(),
)

fun DomainRedirectResponse.toDomainRedirect() = DomainRedirect(
    redirectLoginToken = redirectLoginToken,
    loginDomain = loginDomain,
)

/**
 * The raw errorCode is resolved through LoginErrorCode.find. Every other field is copied across
 * unchanged.
 */
fun ResponseStatus.toStatus() = LoginStatus(
    code = LoginErrorCode.find(errorCode),
    message = message,
    stackTrace = stackTrace,
    errors = errors,
    meta = meta,
)

/**
 * The domain challenge's response becomes the command's solution. A null challengeType gives a
 * null command type instead of Unknown.
 */
fun Challenge.toCommand() = ChallengeCommand(
    solution = response,
    type = challengeType?.toChallengeCommandType(),
)

fun ChallengeType.toChallengeCommandType() = when (this) {
    ChallengeType.UNKNOWN -> ChallengeCommand.Type.Unknown
    ChallengeType.RECAPTCHA -> ChallengeCommand.Type.Recaptcha
    ChallengeType.HASH_CASH_SHA256 -> ChallengeCommand.Type.HashCashSha256
    ChallengeType.RECAPTCHAV3 -> ChallengeCommand.Type.RecaptchaV3
}

/**
 * Only the type and the difficulty carry over from the response. A null type stays null.
 */
fun ChallengeResponse.toChallenge() = Challenge(
    challengeType = this.challengeType?.toChallengeType(),
    difficulty = this.difficulty,
)

fun ChallengeResponse.ChallengeTypeResponse.toChallengeType() = when (this) {
    ChallengeResponse.ChallengeTypeResponse.Unknown -> ChallengeType.UNKNOWN
    ChallengeResponse.ChallengeTypeResponse.RecaptchaV3 -> ChallengeType.RECAPTCHAV3
    ChallengeResponse.ChallengeTypeResponse.Recaptcha -> ChallengeType.RECAPTCHA
    ChallengeResponse.ChallengeTypeResponse.HashCashSha256 -> ChallengeType.HASH_CASH_SHA256
}
