package com.jalvolia.financialplatformsdk.balance

import java.math.BigDecimal

/**
 * Result of attempting to get the balance for a user.
 */
public sealed interface BalanceResult {
    /**
     * A balance was found.
     */
    public data class Balance(
        /**
         * The currency code of the balance.
         */
        public val currencyCode: String,
        /**
         * The playable amount of the balance.
         */
        public val playableAmount: BigDecimal,
        /**
         * The playable bonus amount of the balance.
         */
        public val playableBonusAmount: BigDecimal,
        /**
         * The frequent player points of the balance.
         */
        public val frequentPlayerPoints: BigDecimal,
        /**
         * The locked funds balance of the balance.
         */
        public val lockedFundsBalance: BigDecimal,
        internal val source: String,
    ) : BalanceResult {
        /**
         * The total balance.
         */
        public val totalBalance: BigDecimal get() = playableAmount + playableBonusAmount

        /**
         * The promotional balance.
         */
        public val promotionalBalance: BigDecimal get() = playableBonusAmount

        /**
         * The product-specific balance.
         */
        public val productBalance: BigDecimal get() = playableAmount
    }

    /**
     * Reasons a balance may be unknown.
     */
    public sealed interface UnknownBalance : BalanceResult {
        /**
         * No balance was requested yet.
         */
        public object NotRetrieved : UnknownBalance

        /**
         * User is logged out, so there is no applicable balance.
         */
        public object UserLoggedOut : UnknownBalance

        /**
         * A balance could not be fetched. This is similar to UserLoggedOut, but indicates something
         * went wrong instead of an expected state.
         */
        public data class UserInfoFetchError(
            val previous: Balance?,
            val reason: Throwable,
        ) : UnknownBalance
    }
}
