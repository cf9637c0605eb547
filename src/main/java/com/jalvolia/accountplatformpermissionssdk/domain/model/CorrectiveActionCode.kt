/*
 * Maps each corrective action to a short string code, parses codes back into constants, and prints
 * each constant as its code.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.model

enum class CorrectiveActionCode(val description: String) {
    IDENTITY_VERIFY("id-verify"),
    PROVIDE_SSN("provide-ssn"),
    KNOW_YOUR_CUSTOMER_ADV_CHECK("kyc-adv-check"),
    PROVIDE_PHONE_NUMBER("provide-phone-number"),
    AGREE_TO_TERMS("agree-to-terms"),
    GEOLOCATE("geolocate"),
    ON_PREM_VERIFY("on-prem-verify"),
    STRONG_AUTHENTICATION("strongauth"),
    COLLECT_OCCUPATION("collect-occupation"),
    ACKNOWLEDGE_COOL_OFF("ack-cooloff-exp"),
    REACTIVATE_ACCOUNT("reactivate-account"),
    REVERIFICATION_KNOW_YOUR_CUSTOMER("re-verification-kyc"),
    SELECT_RG_ATTESTATION("select-rg-attestation"),
    CREATE_GAMING_SESSION("create-gaming-session"),
    NONE("none"),
    NETWORK_ERROR("network error"),
    ;

    companion object {
        /**
         * Scans the constants in order for an exact, case-sensitive match, so any unknown code, or
         * the same code in upper case such as "GEOLOCATE", returns NONE instead of throwing.
         */
        fun from(description: String): CorrectiveActionCode {
            for (action in CorrectiveActionCode.values()) {
                if (action.description == description) return action
            }
            return NONE
        }
    }

    /**
     * Returns the code, not the constant name, so STRONG_AUTHENTICATION prints as "strongauth",
     * which from() maps back.
     */
    override fun toString(): String {
        return description
    }
}
