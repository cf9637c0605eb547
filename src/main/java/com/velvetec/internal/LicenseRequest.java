package com.velvetec.internal;

/**
 * The request a licence is loaded for. The licence loaders receive it from the client; none of them
 * reads anything from it yet.
 */
public final class LicenseRequest {
}
