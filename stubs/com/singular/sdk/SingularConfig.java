// Stand-in for the Singular attribution SDK (com.singular.sdk:singular_sdk): not served by the registry; only the members this app calls.
package com.singular.sdk;

import android.content.Intent;
import android.net.Uri;

/** Settings read by Singular.init; the with* methods change this object and return it. */
public class SingularConfig {
    final String apiKey;
    final String secret;
    String facebookAppId;
    Uri openUri;
    SingularLinkHandler linkHandler;
    long shortlinkTimeoutSec;
    boolean openedWithDeepLink;
    /** Set by withSingularLink and cleared once Singular.init has handed the link to the handler. */
    boolean linkPending;

    public SingularConfig(String apiKey, String secret) {
        this.apiKey = apiKey;
        this.secret = secret;
    }

    public SingularConfig withFacebookAppId(String facebookAppId) {
        this.facebookAppId = facebookAppId;
        return this;
    }

    /**
     * The intent's data is the link to resolve at init; the handler gets its deep link. An intent
     * without data leaves the link of an earlier call in place.
     */
    public SingularConfig withSingularLink(Intent intent, SingularLinkHandler handler, long shortlinkTimeoutSec) {
        this.linkHandler = handler;
        this.shortlinkTimeoutSec = shortlinkTimeoutSec;
        if (intent != null && intent.getData() != null) {
            this.openUri = intent.getData();
            this.linkPending = true;
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                this.openedWithDeepLink = true;
            }
        }
        return this;
    }
}
