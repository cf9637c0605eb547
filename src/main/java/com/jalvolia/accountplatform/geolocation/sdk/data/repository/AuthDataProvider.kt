/*
 * Supplies the visitor id as a StateFlow holding its latest value.
 */
package com.jalvolia.accountplatform.geolocation.sdk.data.repository

import kotlinx.coroutines.flow.StateFlow

interface AuthDataProvider {
    fun getVisitorId(): StateFlow<String>
}
