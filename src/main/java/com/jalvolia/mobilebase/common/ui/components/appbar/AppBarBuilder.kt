/*
 * Builds app bar settings through a chained API: a companion factory picks one of three variants
 * and wraps the title, then each setter writes into the held AppBarContent object in place and
 * returns the same builder. Variants re-declare the setters with a cast to their own type, so a
 * chain keeps access to variant-only calls such as Primary's right-content and dark-mode options.
 * Because setters mutate the held content instead of producing new content, a builder that is
 * stored and reused must be cloned with deepCopy before further changes.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.jalvolia.mobilebase.common.ui.components.appbar

import android.annotation.SuppressLint
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * The content property is open so each variant re-declares it as a constructor property; the base
 * setters reach it through that override, and each variant passes the same object up to the base
 * constructor.
 */
sealed class AppBarBuilder(open val content: AppBarContent) {

    companion object {
        private fun getTitle(text: String): TitleText = TitleText(text)

        /**
         * Each factory builds a fresh AppBarContent, so builders from separate calls never share
         * content; everything except the title keeps AppBarContent's own defaults.
         */
        @SuppressLint("UnsafeOptInUsageError")
        fun primary(
            title: String = ""
        ) = Primary(content = AppBarContent(title = getTitle(title)))

        fun secondary(
            title: String = ""
        ) = Secondary(content = AppBarContent( title = getTitle(title)))

        fun navigatable(
            title: String = ""
        ) = Navigatable(content = AppBarContent( title = getTitle(title)))
    }

    /**
     * Setters in this group assign to content or to its title and subtitle objects and return
     * this, which is what lets the variant overrides cast the result to their own type.
     */
    open fun background(background: Background): AppBarBuilder {
        content.background = background
        return this
    }

    open fun enableAvatar(isEnabled: Boolean): AppBarBuilder {
        content.isAvatarEnabled = isEnabled
        return this
    }

    /**
     * Its return type is inferred from apply as AppBarBuilder, so a variant without an override of
     * this method hands back the base type here.
     */
    open fun enableRippleEffect(isEnabled: Boolean) = apply { this@AppBarBuilder.content.isRippleEffectEnabled = isEnabled }

    open fun modifier(modifier: Modifier): AppBarBuilder {
        content.modifier = modifier
        return this
    }

    open fun onBackPressed(callback: () -> Unit): AppBarBuilder {
        content.onBackPressed = callback
        return this
    }

    open fun subtitle(text: String): AppBarBuilder {
        // Writes into the existing subtitle object instead of replacing it, so a modifier or style
        // set earlier stays and the order of the subtitle calls does not matter.
        content.subtitle.text = text
        return this
    }

    open fun subtitleModifier(modifier: Modifier): AppBarBuilder {
        content.subtitle.modifier = modifier
        return this
    }

    open fun subtitleStyle(style: TextStyle): AppBarBuilder {
        content.subtitle.style = style
        return this
    }

    open fun title(title: String): AppBarBuilder {
        content.title.text = title
        return this
    }

    /**
     * Accepts null, which clears any click handler set before.
     */
    open fun titleClick(onTitleClick: (() -> Unit)?): AppBarBuilder {
        content.onTitleClick = onTitleClick
        return this
    }

    open fun titleModifier(modifier: Modifier): AppBarBuilder {
        content.title.modifier = modifier
        return this
    }

    open fun titleStyle(style: TextStyle): AppBarBuilder {
        content.title.style = style
        return this
    }

    /**
     * Each variant returns a new builder of its own type holding a deep copy of content, so
     * setters on the copy leave the source untouched; a plain data-class copy would share the same
     * AppBarContent.
     */
    abstract fun deepCopy(): AppBarBuilder

    /**
     * As data classes, variants compare and hash by content, which setters change in place, so a
     * builder's equality and hash shift after any chained call.
     */
    data class Navigatable(
        override val content: AppBarContent,
    ) : AppBarBuilder(content = content) {

        /**
         * The cast always holds because the base method returns this, which is a Navigatable here.
         */
        override fun background(background: Background) = super.background(background) as Navigatable

        override fun deepCopy() = copy(content = content.deepCopy())

        override fun modifier(modifier: Modifier) = super.modifier(modifier) as Navigatable

        override fun onBackPressed(callback: () -> Unit) = super.onBackPressed(callback) as Navigatable

        override fun subtitle(text: String) = super.subtitle(text) as Navigatable

        override fun subtitleModifier(modifier: Modifier) = super.subtitleModifier(modifier) as Navigatable

        override fun subtitleStyle(style: TextStyle) = super.subtitleStyle(style) as Navigatable

        override fun title(title: String) = super.title(title) as Navigatable

        override fun titleClick(onTitleClick: (() -> Unit)?) = super.titleClick(onTitleClick) as Navigatable

        override fun titleModifier(modifier: Modifier) = super.titleModifier(modifier) as Navigatable

        override fun titleStyle(style: TextStyle) = super.titleStyle(style) as Navigatable
    }

    /**
     * Besides content, holds state only this variant exposes: a nullable dark-mode flag,
     * right-side slot settings, a trailing-icon lambda run with the builder as receiver, and an
     * optional scroll behavior.
     */
    @SuppressLint("UnsafeOptInUsageError")
    data class Primary(
        override var content: AppBarContent,
        var isDarkMode: Boolean? = null,
        var rightContent: AppBarRightContent = AppBarRightContent(),
        var titleTrailingIcon: @Composable  AppBarBuilder.() -> Unit = {},
        var scrollBehavior: TopAppBarScrollBehavior?  = null
    ) : AppBarBuilder(content = content) {

        // Replaces any lambda set before; whether the slot shows is controlled separately by
        // showRightContent.
        fun appendRightContent(appendContent: @Composable  () -> Unit): Primary = apply { rightContent.appendContent = appendContent }

        // Null is accepted and is also the default, leaving the mode unset.
        fun darkMode(isDarkMode: Boolean?): Primary = apply { this.isDarkMode = isDarkMode }

        fun scrollBehavior(behavior: TopAppBarScrollBehavior): Primary = apply {
            // The behavior is not stored on the builder.
        }

        // Called with no argument, this turns the right content on.
        fun showRightContent(showRightContent: Boolean = true): Primary = apply { rightContent.showRightContent = showRightContent }

        fun titleTrailingIcon(titleTrailingIcon: @Composable  AppBarBuilder.() -> Unit): Primary = apply {
            this.titleTrailingIcon = titleTrailingIcon
        }

        override fun background(background: Background) = super.background(background) as Primary

        // Copies rightContent too because appendRightContent and showRightContent mutate it in
        // place; the lambdas, dark-mode flag and scroll behavior carry over by reference.
        override fun deepCopy() = copy(
            content = content.deepCopy(),
            rightContent = rightContent.copy()
        )

        override fun enableAvatar(isEnabled: Boolean) = super.enableAvatar(isEnabled) as Primary

        override fun enableRippleEffect(isEnabled: Boolean) = super.enableRippleEffect(isEnabled) as Primary

        override fun modifier(modifier: Modifier) = super.modifier(modifier) as Primary

        override fun onBackPressed(callback: () -> Unit) = super.onBackPressed(callback) as Primary

        override fun subtitle(text: String) = super.subtitle(text) as Primary

        override fun subtitleModifier(modifier: Modifier) = super.subtitleModifier(modifier) as Primary

        override fun subtitleStyle(style: TextStyle) = super.subtitleStyle(style) as Primary

        override fun title(title: String) = super.title(title) as Primary

        override fun titleClick(onTitleClick: (() -> Unit)?) = super.titleClick(onTitleClick) as Primary

        override fun titleModifier(modifier: Modifier) = super.titleModifier(modifier) as Primary

        override fun titleStyle(style: TextStyle) = super.titleStyle(style) as Primary
    }

    /**
     * Has no fields beyond content; its casting overrides work the same way as Navigatable's.
     */
    data class Secondary(
        override val content: AppBarContent,
    ) : AppBarBuilder(content = content) {

        override fun background(background: Background) = super.background(background) as Secondary

        override fun deepCopy() = copy(content = content.deepCopy())

        override fun enableRippleEffect(isEnabled: Boolean) = super.enableRippleEffect(isEnabled)

        override fun modifier(modifier: Modifier) = super.modifier(modifier) as Secondary

        override fun onBackPressed(callback: () -> Unit) = super.onBackPressed(callback) as Secondary

        override fun subtitle(text: String) = super.subtitle(text) as Secondary

        override fun subtitleModifier(modifier: Modifier) = super.subtitleModifier(modifier) as Secondary

        override fun subtitleStyle(style: TextStyle) = super.subtitleStyle(style) as Secondary

        override fun title(title: String) = super.title(title) as Secondary

        override fun titleClick(onTitleClick: (() -> Unit)?) = super.titleClick(onTitleClick) as Secondary

        override fun titleModifier(modifier: Modifier) = super.titleModifier(modifier) as Secondary

        override fun titleStyle(style: TextStyle) = super.titleStyle(style) as Secondary
    }
}
