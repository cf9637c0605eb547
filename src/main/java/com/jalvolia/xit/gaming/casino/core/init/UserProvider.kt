/*
 * Holds a settable, nullable user key alongside a Flow of nullable strings.
 */
package com.jalvolia.xit.gaming.casino.core.init

import kotlinx.coroutines.flow.Flow

interface UserProvider {
    var userKey: String?
    val userKeyFlow: Flow<String?>
}
