package com.jalvolia.common.util;

import android.annotation.SuppressLint;

@SuppressLint("ALL")
public final class EmailUtil {

    private static final String COMPANY_DOMAIN = "examplecorp";
    private static final String PART_SEPARATOR = "@";

    public static String getDomain(String accountEmail) {
        if (StringUtil.isNullOrEmpty(accountEmail))
            return null;
        // Splits on every '@', so "a@b@c" gives "b" and drops the rest. The domain is lowercased
        // in the default locale.
        String[] parts = accountEmail.split(PART_SEPARATOR);
        return parts.length > 1 ? parts[1].toLowerCase() : null;
    }

    /**
     * @param identityEmail the account email address to check
     * @return true, if the domain of identityEmail contains the company domain, otherwise return false
     */
    public static boolean isJalvoLiaEmail(final String identityEmail) {

        boolean toReturn = false;

        if (null != identityEmail) {

            final String domain = getDomain(identityEmail);

            // This is a substring match, so any domain that contains COMPANY_DOMAIN anywhere
            // counts.
            toReturn = domain != null && domain.contains(COMPANY_DOMAIN);
        }

        return toReturn;
    }

}
