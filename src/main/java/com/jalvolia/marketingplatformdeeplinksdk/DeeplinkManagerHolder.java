/*
 * Wraps a single DeeplinkManager in a public final field that the constructor sets once and that
 * is never reassigned.
 */
package com.jalvolia.marketingplatformdeeplinksdk;

/**
 * Holds a {@link DeeplinkManager} instance.
 */
public final class DeeplinkManagerHolder {

    public final DeeplinkManager deeplinkManager;

    public DeeplinkManagerHolder(DeeplinkManager deeplinkManager) {
        this.deeplinkManager = deeplinkManager;
    }

}
