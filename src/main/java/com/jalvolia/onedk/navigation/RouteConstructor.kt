package com.jalvolia.onedk.navigation

import android.net.Uri

object RouteConstructor {
    fun appendSheetRoute(route: String, sheetRoute: String): String {
        return route.addOptionalParameter("sheetRoute", sheetRoute)
    }

    /**
     * The value is encoded first (keeping "/"), so it stays escaped after Uri.decode. For example,
     * "home" with "a/b" gives "home?sheetRoute=a/b".
     */
    fun String.addOptionalParameter(paramKey: String, value: String): String {
        val uri =
            Uri.parse(this).buildUpon().appendQueryParameter(paramKey, Uri.encode(value, "/")).build().toString()
        return Uri.decode(uri)
    }
}
