/*
 * Property keys for tracking events; AccountPlatformTracker replaces each key with its title
 * before sending.
 */
package com.jalvolia.accountplatform.analytics

enum class TrackingParam(val title: String) {
    STACK_TRACE("StackTrace"),
    ACTION("Action"),
    MESSAGE("Message"),
    TYPE("Type"),
    NAME("Name"),
    ERROR_CODE("ErrorCode"),
    RESULT("Result"),
    URL("Url"),
    DESCRIPTION("Description"),
    REASON("Reason"),
    QUERY_PARAMS("QueryParams"),
    ENTRYPOINT("EntryPoint"),
    STATUS("Status")
}
