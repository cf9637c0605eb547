package com.jalvolia.mobilebase

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

private fun getAdId(context: Context): String? {
    val adIdResult = Ref.ObjectRef<String>()
    GlobalScope.launch {
        val adInfo =
            AdvertisingIdClient.getAdvertisingIdInfo(context)
        // A null id leaves adIdResult.element unset.
        adInfo.id?.let {
            adIdResult.element = it
        }
    }
    return adIdResult.element
}
