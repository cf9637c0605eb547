package com.velvetec.core;

import java.util.Locale;

/** Settings shared by the SDK's internals. */
public final class CoreSettings {
    /** Locale of the dates and numbers that the SDK writes into its records (fixed, not the user's). */
    public static final Locale DATE_LOCALE = Locale.US;

    private CoreSettings() {
    }
}
