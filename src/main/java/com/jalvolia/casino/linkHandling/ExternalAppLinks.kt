/*
 * Holds the external app link list that LinkHandler passes on; the list is empty.
 */
package com.jalvolia.casino.linkHandling

import com.jalvolia.mobilebase.navigation.utils.ExternalAppLink

val externalAppLinks: List<ExternalAppLink> = emptyList()
