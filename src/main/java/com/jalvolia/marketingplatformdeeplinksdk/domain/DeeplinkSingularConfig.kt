/*
 * Holds an apiKey, secret and optional facebookAppId, built either directly or through Builder,
 * which leaves facebookAppId null unless setFacebookAppId is called.
 */
package com.jalvolia.marketingplatformdeeplinksdk.domain

data class DeeplinkSingularConfig(
    val apiKey: String,
    val secret: String,
    val facebookAppId: String?,
) {
    /**
     * Copies the builder's three values; being private, it is reached only through
     * Builder.build().
     */
    private constructor(builder: Builder) : this(
        builder.apiKey,
        builder.secret,
        builder.facebookAppId
    )

    class Builder(
        val apiKey: String,
        val secret: String,
    ) {
        internal var facebookAppId: String? = null

        fun setFacebookAppId(facebookAppId: String): Builder {
            this.facebookAppId = facebookAppId
            return this
        }

        fun build(): DeeplinkSingularConfig {
            return DeeplinkSingularConfig(this)
        }

    }
}
