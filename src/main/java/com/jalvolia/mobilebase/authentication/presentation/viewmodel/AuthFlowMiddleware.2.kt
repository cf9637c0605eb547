package com.jalvolia.mobilebase.authentication.presentation.viewmodel

import android.util.Base64

import com.jalvolia.accountplatform.core.model.DKOperator
import com.jalvolia.app.DkProduct
import com.jalvolia.app.Operator
import com.jalvolia.app.ProductInfo
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.authentication.domain.model.UserIdentity
import com.google.gson.Gson

import com.jalvolia.networking.jwt.JwtParts

import kotlin.text.Charsets


private const val ACCOUNT_SUB_DOMAIN = "myaccount"

private const val JWE_COOKIE_NAME = "jwe"

/**
 * Every operator other than JalvoLia maps to GoldenNuggetCasino.
 */
fun Operator.getApsdkOperator() = when (this) {
    is Operator.JalvoLia -> DKOperator.Jalvolia
    else -> DKOperator.GoldenNuggetCasino
}

/**
 * Copies the host, replacing only version and name; products without a mapping keep the host's
 * existing name.
 */
internal fun DKMobileBaseAppHost.toAPLoginAppHost(
    productInfo: ProductInfo,
    versionName: String
): DKMobileBaseAppHost {
    val productName = when (productInfo.product) {
        DkProduct.CASINO -> "dkcs"
        DkProduct.SPORTSBOOK -> "dksb"
        DkProduct.GNOG -> "gnog"
        else -> name
    }
    return DKMobileBaseAppHost(
        version = versionName,
        name = productName,
        deepLinkPrefix = deepLinkPrefix,
        environment = environment,
        deviceInfo = deviceInfo,
        userData = userData
    )
}

/**
 * Null input gives null without logging; a JweException or malformed payload is logged and also gives null.
 */
internal fun decodeJWT(jweValue: String?, gson: Gson): UserIdentity? {
    return try {
        jweValue?.let {
            val jwe = JwtParts(it)
            // The second part holds the base64url-encoded payload.
            val payload = Base64.decode(jwe.parts[1], Base64.URL_SAFE)
                .toString(charset = Charsets.UTF_8)
            gson.fromJson(payload, UserIdentity::class.java)
        }
    } catch (e: RuntimeException) {
        DkLog.e(
            tag = "LoginFlowMiddleware",
            throwable = e,
            message = "Failed to decode JWT"
        )
        null
    }
}
