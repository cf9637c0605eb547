package com.velvetec.internal;

import android.content.Context;

import org.w3c.dom.Element;

/**
 * A source of the client's licence: {@link #loadLicense} reads it into its document form, and
 * {@link #parse} turns that into the element that goes into a request packet.
 */
public abstract class LicenseBase {
    protected final LicenseRequest licenseRequest;

    protected LicenseBase(LicenseRequest licenseRequest) {
        this.licenseRequest = licenseRequest;
    }

    public abstract Object loadLicense(Context context);

    public abstract Element parse(Object document);

    public abstract String getFormatName();
}
