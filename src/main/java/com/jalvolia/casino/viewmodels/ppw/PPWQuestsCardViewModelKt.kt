/*
 * Declares the store key for quests card state, with a fixed JVM facade name.
 */
@file:JvmName("PPWQuestsCardViewModelKt")

package com.jalvolia.casino.viewmodels.ppw

import com.jalvolia.xit.gaming.core.redux.createStoreKey

val LocalPPWQuestStore = createStoreKey<QuestsCardState>()
