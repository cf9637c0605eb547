/*
 * Lists the labels geolocation components use as keys in logged metadata, with each constant
 * carrying the exact string written to the log. Being internal, it is usable only within this
 * module.
 */
package com.jalvolia.accountplatform.geolocation.sdk.logging

/**
 * Names of properties that geolocation components attach to logged metadata
 * @property description: The label under which the property is logged
 */
internal enum class PropertyName(val description: String) {
    /**
     * The description, not the constant name, is the key that log consumers see, so renaming a
     * constant keeps logs unchanged while editing a description changes them.
     */
    NewState("newState"),
    WasForced("wasForced"),
    WasSuccess("wasSuccess"),
    WasCancelled("wasCancelled"),
    WasFromCache("wasFromCache"),
    Duration("duration"),
    Reason("reason"),
    FailureReason("failureReason"),
    WasIPRequested("wasIPRequested"),
    WasTimeout("wasTimeout"),
    /**
     * Logged as sdkRequestedId, so queries must use that exact label rather than one derived from
     * the constant name.
     */
    SdkRequestId("sdkRequestedId"),
    ShouldSwitchSiteExperience("shouldSwitchSiteExperience"),
    SiteExperienceToUse("siteExperienceToUse"),
    ShouldGeolocateAgain("shouldGeolocateAgain"),
    RetryImmediately("retryImmediately"),
    RequestId("requestId"),
    TroubleshooterMessageCount("troubleshootermessageCount"),
    OldValue("oldValue"),
    NewValue("newValue"),
    OldAuthoritative("oldAuthoritative"),
    NewAuthoritative("newAuthoritative"),
    IsAuthoritative("isAuthoritative"),
    OldKind("oldKind"),
    NewKind("newKind"),
    BufferTime("bufferTime"),
    GeolocatedInSeconds("geolocatedInSeconds"),
    LoopCompletionDate("loopCompletionDate"),
    IsForcedRefresh("isForcedRefresh"),
    IsScheduledRefresh("isScheduledRefresh"),
    Strategies("strategies"),
    Strategy("strategy"),
    Error("error"),
    RequestReason("requestReason"),
    SiteExperience("SiteExperience"),
    GchPresent("gchPresent"),
    ;
}
