/*
 * Maps each badge tag kind to the drawable resource id used as its icon, and @DrawableRes lets
 * lint check those ids.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.domain.model

import androidx.annotation.DrawableRes
import com.jalvolia.marketingplatformsdk.R

enum class TagType(@DrawableRes val iconId: Int) {
    NONE(R.drawable.tag_none_characters),
    REWARD_CLAIMED(R.drawable.tag_reward_claimed),
    OPTED_IN(R.drawable.tag_promotion_optedin),
}
