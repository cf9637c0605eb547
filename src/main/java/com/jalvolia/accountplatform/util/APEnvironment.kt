/*
 * Builds service URLs for each DKMobileBaseEnvironment subtype from the operator id and top-level
 * domain in APEnvironmentConfiguration. Identity hosts come in two families, examplebook and
 * samplebrand. Login, registration and player-limits URLs append a fixed path to one of these
 * families. Every value is a getter with no backing field, so it is rebuilt on each read and
 * reflects the configuration at that moment.
 */
package com.jalvolia.accountplatform.util

import com.jalvolia.accountplatform.APEnvironmentConfiguration
import com.jalvolia.accountplatform.core.model.DKOperator
import com.jalvolia.mobilebase.DKMobileBaseEnvironment
import com.jalvolia.mobilebase.Dev
import com.jalvolia.mobilebase.Odi
import com.jalvolia.mobilebase.Preprod
import com.jalvolia.mobilebase.Production
import com.jalvolia.mobilebase.Test
import java.net.URL

val DKMobileBaseEnvironment.asRegistrationURL: URL
    get() = URL(
        asBaseIdentityURL.toString() + registrationPath,
    )

val DKMobileBaseEnvironment.asLoginURL: URL
    get() = URL(
        asBaseIdentityURL.toString() + loginPath,
    )

/**
 * Uses the same login path as asLoginURL, but on the samplebrand identity host.
 */
val DKMobileBaseEnvironment.asGNOGLoginURL: URL
    get() = URL(
        asGNOGBaseIdentityURL.toString() + loginPath,
    )

val DKMobileBaseEnvironment.asGNOGRegistrationURL: URL
    get() = URL(
        asGNOGBaseIdentityURL.toString() + registrationPath,
    )

/**
 * This URL does not depend on the environment. The host comes only from the operator's
 * identityURLPathElement plus a fixed ".com", so every environment gets the same help page.
 */
fun getContactUsURL(): URL = URL(
    "https://help.${APEnvironmentConfiguration.operatorId.identityURLPathElement}.com/hc/en-us",
)

/**
 * The when has only an else branch, so every environment gets the same path; a per-subtype branch
 * can be added here.
 */
val DKMobileBaseEnvironment.registrationPath: String
    get() = when (this) {
        else -> "/signup"
    }

val DKMobileBaseEnvironment.loginPath: String
    get() = when (this) {
        else -> "/login"
    }

val DKMobileBaseEnvironment.playerLimitsPath: String
    get() = when (this) {
        else -> "/accountcenter/limits"
    }

/**
 * Production, Preprod and Test differ only in the host suffix. Dev uses the webapp host on port
 * 8101. Odi uses odiEndpoint when it is non-null and otherwise falls back to the Test host. There
 * is no else branch, so a new environment subtype must be added here before the code compiles.
 */
val DKMobileBaseEnvironment.asBaseIdentityURL: URL
    get() = when (this) {
        is Production ->
            URL(
                "https://myaccount.examplebook.${APEnvironmentConfiguration.dkTopLevelDomain.tld}",
            )

        is Preprod ->
            URL(
                "https://myaccount.examplebookpreprod.${APEnvironmentConfiguration.dkTopLevelDomain.tld}",
            )

        is Test ->
            URL(
                "https://myaccount.examplebooktest.${APEnvironmentConfiguration.dkTopLevelDomain.tld}",
            )

        is Dev ->
            URL(
                "https://webapp.examplebooktest.${APEnvironmentConfiguration.dkTopLevelDomain.tld}:8101",
            )

        is Odi ->
            APEnvironmentConfiguration.odiEndpoint ?: URL(
                "https://myaccount.examplebooktest.${APEnvironmentConfiguration.dkTopLevelDomain.tld}",
            )
    }

/**
 * Unified base URL for all operators and their environments.
 */
val DKMobileBaseEnvironment.asBaseURL: URL
    get() = when (this) {
        is Production ->
            URL(
                "https://www.${APEnvironmentConfiguration.operatorId.identityURLPathElement}" +
                    ".${APEnvironmentConfiguration.dkTopLevelDomain.tld}",
            )

        is Preprod ->
            URL(
                "https://www.${APEnvironmentConfiguration.operatorId.identityURLPathElement}" +
                    "preprod.${APEnvironmentConfiguration.dkTopLevelDomain.tld}",
            )

        is Test ->
            URL(
                "https://www.${APEnvironmentConfiguration.operatorId.identityURLPathElement}" +
                    "test.${APEnvironmentConfiguration.dkTopLevelDomain.tld}",
            )

        is Dev ->
            URL(
                "https://www.${APEnvironmentConfiguration.operatorId.identityURLPathElement}" +
                    "test.${APEnvironmentConfiguration.dkTopLevelDomain.tld}",
            )

        is Odi ->
            URL(
                "https://www.${APEnvironmentConfiguration.operatorId.identityURLPathElement}" +
                    "test.${APEnvironmentConfiguration.dkTopLevelDomain.tld}",
            )
    }

/**
 * The suffix is joined directly to the operator element, so operator "<op>" in Preprod gives
 * "api.<op>preprod.<tld>". Dev and Odi share the Test host.
 */
val DKMobileBaseEnvironment.asBaseAPIURL: URL
    get() = when (this) {
        is Production ->
            URL(
                "https://api.${APEnvironmentConfiguration.operatorId.identityURLPathElement}" +
                    ".${APEnvironmentConfiguration.dkTopLevelDomain.tld}",
            )

        is Preprod ->
            URL(
                "https://api.${APEnvironmentConfiguration.operatorId.identityURLPathElement}" +
                    "preprod.${APEnvironmentConfiguration.dkTopLevelDomain.tld}",
            )

        is Test ->
            URL(
                "https://api.${APEnvironmentConfiguration.operatorId.identityURLPathElement}" +
                    "test.${APEnvironmentConfiguration.dkTopLevelDomain.tld}",
            )

        is Dev ->
            URL(
                "https://api.${APEnvironmentConfiguration.operatorId.identityURLPathElement}" +
                    "test.${APEnvironmentConfiguration.dkTopLevelDomain.tld}",
            )

        is Odi ->
            URL(
                "https://api.${APEnvironmentConfiguration.operatorId.identityURLPathElement}" +
                    "test.${APEnvironmentConfiguration.dkTopLevelDomain.tld}",
            )
    }

/**
 * This mirrors asBaseIdentityURL host for host, with the brand's domain (samplebrand) in place of
 * examplebook.
 */
val DKMobileBaseEnvironment.asGNOGBaseIdentityURL: URL
    get() = when (this) {
        is Production ->
            URL(
                "https://myaccount.samplebrand.${APEnvironmentConfiguration.dkTopLevelDomain.tld}",
            )

        is Preprod ->
            URL(
                "https://myaccount.samplebrandpreprod.${APEnvironmentConfiguration.dkTopLevelDomain.tld}",
            )

        is Test ->
            URL(
                "https://myaccount.samplebrandtest.${APEnvironmentConfiguration.dkTopLevelDomain.tld}",
            )

        is Dev ->
            URL(
                "https://webapp.samplebrandtest.${APEnvironmentConfiguration.dkTopLevelDomain.tld}:8101",
            )

        is Odi ->
            APEnvironmentConfiguration.odiEndpoint ?: URL(
                "https://myaccount.samplebrandtest.${APEnvironmentConfiguration.dkTopLevelDomain.tld}",
            )
    }

/**
 * The identity family is chosen by operator rather than by environment; the environment only picks
 * the host within that family.
 */
val DKMobileBaseEnvironment.asPlayerLimitsURL: URL
    get() {
        // Covers both operators with no else branch, so a new DKOperator must be mapped here.
        val baseURL = when (APEnvironmentConfiguration.operatorId) {
            DKOperator.Jalvolia -> asBaseIdentityURL
            DKOperator.GoldenNuggetCasino -> asGNOGBaseIdentityURL
        }
        return URL("$baseURL$playerLimitsPath?fromAttestation=true")
    }
