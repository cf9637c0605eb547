package com.jalvolia.common.util;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import java.util.Locale;

/**
 * Static utility methods pertaining to {@link String} or {@link CharSequence} instances.
 */
public final class StringUtil {
    /**
     * Indexed by the last digit. Teens are handled separately in getOrdinalSuffix.
     */
    private static final String[] ORDINAL_SUFFIXES = { "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th" };

    /**
     * Don't instantiate this class.
     */
    private StringUtil() {}

    /**
     * Add a possessive apostrophe to a string based on correct English grammar rules.
     * <p>Examples:</p>
     * <ul>
     *     <li>boss' (if the last letter is an 's')</li>
     *     <li>cat's (if the last letter is not an 's')</li>
     * </ul>
     *
     * @param s the string to append the apostrophe to
     * @return a new string with the apostrophe added
     *         null if the given string is null or empty
     */
    public static String addPossessiveApostrophe(final String s) {
        if (isNullOrEmpty(s)) {
            return null;
        } else {
            // Only the case of the last character chooses between 'S' and 's': "CAT" gives "CAT'S"
            // and "BOSS" gives "BOSS'".
            final char lastCharOfS = s.charAt(s.length() - 1);
            final boolean isUpper = Character.isUpperCase(lastCharOfS);
            final char toTest = Character.toLowerCase(lastCharOfS);

            // If the name ends with 's', an apostrophe must be added by itself. Otherwise, an apostrophe AND the letter 's' is added.
            if (toTest == 's') {
                return s + "\'";
            } else {
                return s + "\'" + (isUpper ? 'S' : 's');
            }
        }
    }

    /**
     * Capitalizes the first character of a given string.
     *
     * @param string string to capitalize
     * @return capitalized string
     */
    public static String capitalizeFirstLetter(String string) {
        if (string != null && string.length() > 0) {
            // Only the first char is uppercased, using default locale rules. Uppercasing can
            // produce more than one character, for example "ß" becomes "SS".
            string = string.substring(0, 1).toUpperCase(Locale.getDefault()) + string.substring(1);
        }
        return string;
    }

    /**
     * Checks if a string is null or empty.
     * Will throw an exception if the string is null or empty.
     *
     * @param string - the string to check
     */
    public static void checkNotNullOrEmpty(final String string) {
        // Throws IllegalArgumentException with no message.
        Preconditions.checkArgument(!isNullOrEmpty(string));
    }

    /**
     * Return the English ordinal suffix ("th", "st", "nd" or "rd") for the given number.
     *
     * @param number the number to format
     * @return the ordinal suffix for the number
     */
    private static String getOrdinalSuffix(final int number) {
        // Teens are checked on the last two digits: 111 gives "th", while 121 gives "st". Callers
        // only pass numbers above 0.
        final int num = number % 100;
        switch (num) {
            case 11:
            case 12:
            case 13:
                return "th";
            default:
                return ORDINAL_SUFFIXES[number % 10];
        }
    }

    /**
     * Checks if a string is null or empty.
     *
     * @param string string to check
     * @return {@code true} if string is null or empty, {@code false} otherwise
     */
    public static boolean isNullOrEmpty(CharSequence string) {
        // Whitespace-only strings are not empty and return false.
        return string == null || string.length() == 0;
    }

    /**
     * Check if a CharSequence is not trimmed (i.e. all leading or trailing spaces have not been removed)
     */
    public static boolean isUntrimmed(CharSequence s) {
        // Only the space character counts, and the length must exceed 1, so a lone " " is not
        // untrimmed.
        return s != null && s.length() > 1
                && (s.charAt(0) == ' ' || s.charAt(s.length() - 1) == ' ');
    }

    /**
     * Returns a non-null string from the given CharSequence.
     *
     * @param string char sequence to convert
     * @return non-null string
     */
    public static String nonNullString(CharSequence string) {
        return string != null ? string.toString() : "";
    }

    /**
     * Return the English ordinal ("7th", "22nd", etc.) for the given number.
     *
     * @param number the number to format
     * @return the ordinal for the number ("7th", "22nd", etc.), or "--" if number is below 1
     */
    public static String ordinal(final int number) {
        if (number > 0) {
            final String ord_suffix = getOrdinalSuffix(number);
            return number + ord_suffix;
        } else {
            return "--";
        }
    }

    /**
     * Return the English ordinal with digit grouping for the given number.
     *
     * @param number the number to format
     * @return the ordinal with commas for the number ("1,500th", "22nd", etc.), or "--" if number is below 1
     */
    public static String ordinalWithCommas(final int number) {
        if (number > 0) {
            final String ord_suffix = getOrdinalSuffix(number);
            // Grouping follows the default locale, for example "1,500th" in a US locale.
            return String.format(Locale.getDefault(), "%,d", number) + ord_suffix;
        } else {
            return "--";
        }
    }

    /**
     * Uses
     * <li>{@link Integer#valueOf(String)}
     * <li>{@link Long#valueOf(String)}
     * <li>{@link Float#valueOf(String)}
     * <li>{@link Double#valueOf(String)}
     * <li>{@link Boolean#valueOf(String)}
     * <p>
     * to convert a String into the correct value based on class instance provided.
     * <p>
     * Will return defaultValue if the {@link Class} type is not recognized, if the string is null, or if any value
     * cannot be parsed as expected.
     *
     * @param string        the string to parse
     * @param classInstance the classInstance to determine which type of value to return
     * @param defaultValue  the value to return if the type is not recognized
     * @return {@link T}
     */
    public static <T> T parseTo(final String string, final Class<T> classInstance, T defaultValue) {
        // A null string fails in the numeric parsers and falls to defaultValue. Boolean returns
        // false for any non-null string other than "true" (ignoring case), never the default.
        // Primitive classes such as int.class match no branch.
        try {
            // Check what type class instance is and use its corresponding parser
            if (classInstance == Integer.class) {
                return (T) Integer.valueOf(string);
            } else if (classInstance == Long.class) {
                return (T) Long.valueOf(string);
            } else if (classInstance == Float.class) {
                return (T) Float.valueOf(string);
            } else if (classInstance == Double.class) {
                return (T) Double.valueOf(string);
            } else if (classInstance == Boolean.class) {
                return string != null ? (T) Boolean.valueOf(string) : defaultValue;
            } else if (classInstance == String.class) {
                return string != null ? (T) string : defaultValue;
            }
            // If classInstance is not in the list of classes to check, return default
            return defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Returns an Optional of {@link T} of the parsed string given the class object - if null is given for classObject <code>absent</code> will
     * be returned.
     *
     * @param string      - the string to be parsed
     * @param classObject - the class to which the string is parsed, can be null
     * @return the parsed value, or <code>absent</code> if it cannot be parsed
     */
    public static <T> Optional<T> parseToOptionalOf(final String string, final Class<T> classObject) {
        // A null classObject matches no branch, so the result is absent.
        return Optional.fromNullable(parseTo(string, classObject));
    }

    /**
     * Returns true if the first string starts with prefix, ignoring case. This is slightly faster than converting both
     * to lowercase and using startsWith().
     */
    public static boolean startsWithIgnoreCase(String string, String prefix) {
        // An empty prefix matches every non-null string.
        return string != null && prefix != null && string.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    /**
     * Truncates a string to a specified length (inclusive). If the string is longer than this length, returns only the
     * first part of the string up to the specified length.
     *
     * @param string string to truncate
     * @param length length to truncate to
     * @return truncated string
     */
    public static String truncate(String string, int length) {
        return truncate(string, length, null);
    }

    /**
     * Checks if a string is null or empty.
     * Will throw an exception with a toString() of reason (if given) if the string is null or empty.
     *
     * @param string - the string to check
     * @param reason - the reason why the string is required to be non-null and non-empty
     */
    public static void checkNotNullOrEmpty(final String string, final Object reason) {
        if (reason != null) {
            Preconditions.checkArgument(!isNullOrEmpty(string), reason);
        } else {
            checkNotNullOrEmpty(string);
        }
    }

    /**
     * Truncates a string to a specified length (inclusive). If the string is longer than this length, returns only the
     * first part of the string up to the specified length and a given suffix.
     *
     * @param string       string to truncate
     * @param length       length to truncate to
     * @param extraSuffix  what to append to the end of the string
     * @return truncated string
     */
    public static String truncate(String string, int length, String extraSuffix) {
        // The suffix is added after length characters, so the result can be longer than length. A
        // negative length throws from subSequence.
        if (string != null && string.length() > length) {
            return string.subSequence(0, Math.min(string.length(), length)) + nonNullString(extraSuffix);
        } else {
            return string;
        }
    }

    /**
     * Uses
     * <li>{@link Integer#valueOf(String)}
     * <li>{@link Long#valueOf(String)}
     * <li>{@link Float#valueOf(String)}
     * <li>{@link Double#valueOf(String)}
     * <li>{@link Boolean#valueOf(String)}
     * <p>
     * to convert a String into the correct value based on class instance provided.
     * <p>
     * Will return null if the {@link Class} type is not recognized, or if any value cannot be parsed as expected.
     *
     * @param string        the string to parse
     * @param classInstance the classInstance to determine which type of value to return
     * @return {@link T}
     */
    public static <T> T parseTo(final String string, final Class<T> classInstance) {
        // With a null default, unrecognized types and parse failures return null.
        return parseTo(string, classInstance, null);
    }
}
