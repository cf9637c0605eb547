/*
 * Pairs a nullable tab with a random UUID, so two selections of the same tab still compare
 * unequal.
 */
package com.jalvolia.mobilebase.common.ui.navigation.bottom

import java.util.UUID

data class SelectedBottomNavItem(
    val id: UUID = UUID.randomUUID(),
    val bottomNavigationItem: BottomNavigationItem?
)
