package com.jalvolia.marketingplatformsdk.referafriend.di

import javax.inject.Scope

/**
 * Scope a type to the [ReferAFriendComponent]
 */
@Scope
@MustBeDocumented
@Retention(value = AnnotationRetention.RUNTIME)
internal annotation class ReferAFriendScope
