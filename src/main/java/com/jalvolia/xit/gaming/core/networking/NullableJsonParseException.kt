/*
 * A Gson parse failure that also carries a name and the input text.
 */
package com.jalvolia.xit.gaming.core.networking

import com.google.gson.JsonParseException

class NullableJsonParseException(
    message: String,
    val name: String,
    val input: String
) : JsonParseException(message)
