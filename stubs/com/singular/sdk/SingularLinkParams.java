// Stand-in for the Singular attribution SDK (com.singular.sdk:singular_sdk): not served by the registry; only the members this app calls.
package com.singular.sdk;

/** What a Singular link carries: the deep link (_dl), the passthrough data (_p) and whether it was deferred. */
public class SingularLinkParams {
    private final String deeplink;
    private final String passthrough;
    private final boolean deferred;

    SingularLinkParams(String deeplink, String passthrough, boolean deferred) {
        this.deeplink = deeplink;
        this.passthrough = passthrough;
        this.deferred = deferred;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getPassthrough() {
        return passthrough;
    }

    public boolean isDeferred() {
        return deferred;
    }
}
