// Stand-in for the Singular attribution SDK (com.singular.sdk:singular_sdk): not served by the registry; only the members this app calls.
package com.singular.sdk;

/** Called on the main thread with the deep link that a Singular link resolved to. */
public interface SingularLinkHandler {
    void onResolved(SingularLinkParams params);
}
