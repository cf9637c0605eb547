/*
 * Models the outcomes of an embedded deposit flow as a sealed family of parcelable results, each
 * carrying the deposit URL it relates to.
 */
package com.jalvolia.financialplatformsdk.deposit.result

import android.os.Parcelable
import com.jalvolia.financialplatformsdk.domain.models.SecureDepositConfig
import kotlinx.parcelize.Parcelize

/**
 * Being sealed, a when over this type can be exhaustive without an else branch.
 */
sealed interface EmbeddedDepositResult : Parcelable {

    val embeddedDepositUrl: String

    @Parcelize
    data class Redirected(
        override val embeddedDepositUrl: String,
        val message: String
    ) : EmbeddedDepositResult

    /**
     * The HTTP code and the message are both nullable; the code defaults to null when omitted.
     */
    @Parcelize
    data class Error(
        val webViewHttpErrorCode: Int? = null,
        val message: String?,
        override val embeddedDepositUrl: String
    ) : EmbeddedDepositResult

    @Parcelize
    data class Canceled(
        override val embeddedDepositUrl: String
    ) : EmbeddedDepositResult

    @Parcelize
    data class Success(
        override val embeddedDepositUrl: String
    ) : EmbeddedDepositResult

    /**
     * The config defaults to null, so receivers must handle its absence.
     */
    @Parcelize
    data class RedirectToSecureDeposit(
        val secureDepositConfig: SecureDepositConfig? = null,
        override val embeddedDepositUrl: String
    ) : EmbeddedDepositResult

}
