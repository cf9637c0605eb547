/*
 * Wraps APEnvironmentConfiguration calls that need the held Context, and writes extras onto
 * Intents used with the account platform. Biometric enablement is read as a
 * BiometricsEnablementState, and written from a Boolean mapped onto that type. The companion holds
 * test-account role names, an email-domain check on strings, a Claim helper and short key
 * constants.
 */
package com.jalvolia.mobilebase.authentication.utils

import android.content.Context
import android.content.Intent

import com.jalvolia.accountplatform.APEnvironmentConfiguration
import com.jalvolia.accountplatform.BiometricsEnablementState
import com.jalvolia.accountplatform.logout.domain.model.SoftLogoutReason
import com.jalvolia.app.ProductInfo
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.getApsdkOperator

import com.auth0.android.jwt.Claim

class AuthenticationUtils(
	private val context: Context,
	private val productInfo: ProductInfo,
) {

	fun clearEmail() {
		APEnvironmentConfiguration.clearEmail(context)
	}

	fun getBioMetricsUserEnablement(): BiometricsEnablementState {
		return APEnvironmentConfiguration.readBiometricsUserEnablement(context)
	}

	fun recordSoftLogoutReason(reason: SoftLogoutReason) {
		APEnvironmentConfiguration.recordSoftLogoutReason(context, reason)
	}

	/**
	 * true writes ENABLED and false writes DISABLED.
	 */
	fun setBioMetricsUserEnablement(enabled: Boolean) {
		APEnvironmentConfiguration.writeBiometricsUserEnablement(
			context,
			if (enabled) BiometricsEnablementState.ENABLED else BiometricsEnablementState.DISABLED,
		)
	}

	/**
	 *  call when creating [android.content.Intent]s in usages of Account Platform
	 */
	fun setOperator(intent: Intent) {
		// Must run before the Intent is launched, since the value travels as an extra; an existing
		// operatorId extra is overwritten by putExtra.
		intent.putExtra("operatorId", productInfo.operator.getApsdkOperator())
	}

	fun shouldPresentModalWithDismissalButton(
		intent: Intent,
		present: Boolean,
	) {
		// The flag is inverted: present=true stores hideDismissalButton=false, so the button is
		// shown.
		intent.putExtra("hideDismissalButton", !present)
	}

	companion object {
		private const val REGULATOR_TEST_ACCOUNT = "RegulatorTestAccount"
		private const val EMPLOYEE_TEST_ACCOUNT = "EmployeeTestAccount"
		private const val PARTNER_TEST_ACCOUNT = "PartnerTestAccount"
		private const val JALVOLIA_DOMAIN = "@internal.example"
		private const val I_SPORT_GENIUS_DOMAIN = "@affiliate.example"
		/**
		 * Each role carries the matching test-account label from the constants above.
		 */
		internal enum class DeveloperRoles(val role: String) {
			EMPLOYEE(EMPLOYEE_TEST_ACCOUNT),
			REGULATOR(REGULATOR_TEST_ACCOUNT),
			PARTNER(PARTNER_TEST_ACCOUNT)
		}

		internal fun String.isDKInternalAccount(): Boolean = this.contains(JALVOLIA_DOMAIN) || this.contains(
			I_SPORT_GENIUS_DOMAIN)

		// A missing or null claim reads as empty; otherwise its string value is required
		internal fun Claim.asStringOrEmpty(): String {
			// asString() is null for a missing claim and for one that is not a JSON primitive.
			return asString() ?: ""
		}

		internal const val API = "api"
		internal const val HGG = "hgg"
		internal const val VID = "vid"
		internal const val STIDN = "STIDN"
		internal const val V = "V"
	}
}
