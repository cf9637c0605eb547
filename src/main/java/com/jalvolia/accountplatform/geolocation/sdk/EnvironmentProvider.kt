package com.jalvolia.accountplatform.geolocation.sdk

/**
 * The Environment Provider stores the properties of what environment the app is targeting.
 */
public class EnvironmentProvider {
    /**
     * The defaults target Test, Jalvolia and US. These mutable values are read again on every
     * domain lookup.
     */
    public var environment: EnvironmentKey = EnvironmentKey.Test

    public var operator: OperatorKey = OperatorKey.Jalvolia

    public var topLevelDomain: TopLevelDomainKey = TopLevelDomainKey.US
}
