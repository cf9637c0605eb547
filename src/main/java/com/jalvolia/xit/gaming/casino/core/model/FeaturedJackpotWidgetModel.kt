package com.jalvolia.xit.gaming.casino.core.model

/**
 * Stateless model holding either a target page or target categories.
 *
 * @param page Page of the Casino Lobby to end up on
 * @param dynamicCategory Target dynamic category, may be null
 * @param algoCategory Target algo category, may be null
 */
data class FeaturedJackpotWidgetModel(
    val page: Int,
    val dynamicCategory: String?,
    val algoCategory: String?
)
