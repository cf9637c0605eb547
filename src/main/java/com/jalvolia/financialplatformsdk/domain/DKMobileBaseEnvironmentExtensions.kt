/*
 * Maps each build environment to the base URL for four web flows: embedded and secure deposit,
 * each for the DK and GNOG variants. Every getter is a when over Production, Preprod, Test, Dev
 * and Odi with no else branch. Adding an environment subtype therefore stops compilation until
 * every getter handles it.
 */
package com.jalvolia.financialplatformsdk.domain

import com.jalvolia.mobilebase.DKMobileBaseEnvironment
import com.jalvolia.mobilebase.Dev
import com.jalvolia.mobilebase.Odi
import com.jalvolia.mobilebase.Preprod
import com.jalvolia.mobilebase.Production
import com.jalvolia.mobilebase.Test
import java.net.URL

/**
 * A new URL object is built on each access. Odi shares Test's host, and only the Dev entry names
 * an explicit port.
 */
internal val DKMobileBaseEnvironment.asDKBaseEmbeddedDepositURL: URL
    get() = when (this) {
        is Production -> URL("https://financial.alpha-gaming.example")
        is Preprod -> URL("https://financial.alpha-gaming-preprod.example")
        is Test -> URL("https://financial.alpha-gaming-test.example")
        is Dev -> URL("https://local.financial.alpha-gaming-test.example:3002")
        is Odi -> URL("https://financial.alpha-gaming-test.example")
    }

/**
 * Secure counterpart of the embedded URL; its Dev entry uses port 8080 instead of 3002.
 */
internal val DKMobileBaseEnvironment.asDKBaseSecureDepositURL: URL
    get() = when (this) {
        is Production -> URL("https://secure.alpha-gaming.example")
        is Preprod -> URL("https://secure.alpha-gaming-preprod.example")
        is Test -> URL("https://secure.alpha-gaming-test.example")
        is Dev -> URL("https://webapp.secure.alpha-gaming-test.example:8080")
        is Odi -> URL("https://secure.alpha-gaming-test.example")
    }

/**
 * Same shape and ports as the DK getters, but with the GNOG hosts.
 */
internal val DKMobileBaseEnvironment.asGNOGBaseEmbeddedDepositURL: URL
    get() = when (this) {
        is Production -> URL("https://financial.beta-casino.example")
        is Preprod -> URL("https://financial.beta-casino-preprod.example")
        is Test -> URL("https://financial.beta-casino-test.example")
        is Dev -> URL("https://local.financial.beta-casino-test.example:3002")
        is Odi -> URL("https://financial.beta-casino-test.example")
    }

internal val DKMobileBaseEnvironment.asGNOGBaseSecureDepositURL: URL
    get() = when (this) {
        is Production -> URL("https://secure.beta-casino.example")
        is Preprod -> URL("https://secure.beta-casino-preprod.example")
        is Test -> URL("https://secure.beta-casino-test.example")
        is Dev -> URL("https://webapp.secure.beta-casino-test.example:8080")
        is Odi -> URL("https://secure.beta-casino-test.example")
    }
