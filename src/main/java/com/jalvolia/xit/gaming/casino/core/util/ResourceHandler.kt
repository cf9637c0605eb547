package com.jalvolia.xit.gaming.casino.core.util

import android.content.Context
import androidx.annotation.StringRes

/**
 * Convenience class for accessing localized resources.
 */
class ResourceHandler(val context: Context) {

    /**
     * Retrieves a string resource by its resource ID.
     *
     * Example:
     * val appName = resourceHandler.getStringResource(R.string.app_name)
     *
     * @param id The resource ID of the string to retrieve.
     * @return The localized string corresponding to the given resource ID.
     */
    fun getStringResource(@StringRes id: Int): String = context.getString(id)

    /**
     * Retrieves a formatted string resource by its resource ID and arguments.
     *
     * Example:
     * val formattedStr = resourceHandler.getStringResource(R.string.hello_message, "World")
     *
     * @param id The resource ID of the string format to retrieve.
     * @param formatArgs The arguments to format the string.
     * @return The formatted string.
     */
    fun getStringResource(@StringRes id: Int,  vararg formatArgs: Any): String =
        context.getString(id, *formatArgs)

}
