package com.jalvolia.accountplatform.accountpage.settings.domain.model

import androidx.annotation.Keep

/**
 * value is not checked against options; a value outside options can still be built.
 */
@Keep
data class DropdownAccountPageSetting(
    val options: List<DropdownValue>,
    override val icon: Int,
    override val label: String,
    override val key: String,
    override val value: DropdownValue,
    override val onChange: (DropdownValue) -> Unit
) : AccountPageBaseSetting<DropdownValue>(
    icon = icon,
    label = label,
    key = key,
    value = value,
    onChange = onChange
)
