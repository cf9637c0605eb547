package com.jalvolia.common.util;

import java.util.Locale;

/**
 * Locale checks for date and number formatting.
 */
public final class LocaleUtil {

    private LocaleUtil() {
    }

    /**
     * True when the default locale's country is the United Kingdom (GB), whatever its language,
     * so day-first date formats are used.
     */
    public static boolean isDefaultUkLocale() {
        return Locale.UK.getCountry().equalsIgnoreCase(Locale.getDefault().getCountry());
    }
}
