/*
 * Thin Gson wrappers that route conversion through New Relic's GsonInstrumentation. A new Gson is
 * built on each call, and convertToObject lets JsonSyntaxException reach the caller.
 */
package com.jalvolia.mobilebase.utils

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class JsonUtils {

    @Throws(JsonSyntaxException::class)
    fun <T> convertToObject(json: String?, classOfT: Class<T>?): T {
        val gson = Gson()
        return GsonInstrumentation.fromJson(gson, json, classOfT)
    }

    fun convertToString(t: Any?): String {
        val gson = Gson()
        return GsonInstrumentation.toJson(gson, t)
    }
}
