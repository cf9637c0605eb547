/*
 * Holds quest previews, in-progress timer text and modal URL, all empty by default.
 */
package com.jalvolia.casino.viewmodels.ppw

import com.jalvolia.xit.gaming.casino.model.PPWQuestsModel

data class QuestsCardState(
    val questPreviews: List<PPWQuestsModel> = emptyList(),
    var taskInProgresstimer: String = "",
    val modalUrl: String = ""
)
