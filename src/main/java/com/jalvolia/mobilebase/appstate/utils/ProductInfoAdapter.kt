/*
 * Gson deserializer that ignores both the JSON and the type and always returns the ProductInfo it
 * was built with, so any ProductInfo that Gson reads becomes that instance.
 */
package com.jalvolia.mobilebase.appstate.utils

import com.jalvolia.app.ProductInfo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ProductInfoAdapter(
    val productInfo: ProductInfo
) : JsonDeserializer<ProductInfo> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ) = productInfo
}
