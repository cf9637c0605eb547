/*
 * Reads the device advertising ID by blocking the calling thread on an IO-dispatched coroutine.
 */
package com.jalvolia.mobilebase

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Returns the ID string. Returns null when the lookup throws or the ID is null.
 */
private fun getAdId(context: Context): String? {
    val adIdResult = Ref.ObjectRef<String>()
    runBlocking(Dispatchers.IO) {
        try {
            val adInfo =
                AdvertisingIdClient.getAdvertisingIdInfo(context)
            adInfo.id?.let {
                adIdResult.element = it
            }
        } catch (e: Exception) {
            // A failed lookup also leaves adIdResult.element unset.
        }
    }
    return adIdResult.element
}
