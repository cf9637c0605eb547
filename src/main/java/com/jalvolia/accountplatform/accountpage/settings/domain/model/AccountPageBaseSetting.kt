package com.jalvolia.accountplatform.accountpage.settings.domain.model

import androidx.annotation.Keep

/**
 * Base class for handling type classes of settings using kotlin generic stuff
 */
@Keep
open class AccountPageBaseSetting<T>(
    open val icon: Int,
    open val label: String,
    open val key: String,
    open val value: T,
    open val onChange: (T) -> Unit
)
