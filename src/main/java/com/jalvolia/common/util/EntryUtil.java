package com.jalvolia.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class EntryUtil {

    private static final int NUM_FRACTIONAL_DIGITS = 1;
    private static final int SCALE_ONE_DECIMAL_ONLY = 1;
    private static final int ONE_MILLION_INT_VALUE = 1000000;
    private static final int TEN_THOUSAND_INT_VALUE = 10000;
    private static final int ONE_THOUSAND_INT_VALUE = 1000;

    /**
     * Checks if a {@link BigDecimal} is a whole number
     *
     * @return {@link Boolean#TRUE} if number is whole, {@link Boolean#FALSE} otherwise.
     * @param bigDecimal - {@link BigDecimal} to check
     */
    public static boolean bigDecimalIsInt(final BigDecimal bigDecimal) {
        // A zero or negative scale is already whole. Otherwise trailing zeros are stripped: 2.00
        // becomes 2 (whole), while 2.50 becomes 2.5 (scale 1) and is not whole.
        return bigDecimal.signum() == 0 || bigDecimal.scale() <= 0 || bigDecimal.stripTrailingZeros().scale() <= 0;
    }

    /**
     * Formats the number of entries 1500 -> 1,500
     * Uses {@link NumberFormat#getNumberInstance}
     *
     * @param numEntries - number of entries
     * @return formatted number
     */
    public static String formatEntryCountBasic(int numEntries) {

        // Group digits with the US number format
        final NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        // Uses US grouping regardless of the device locale.
        return numberFormat.format(numEntries);
    }

    /**
     * Formats the number of entries 1500 -> 1,500, 1,600,000 -> 1.6M
     *
     * @param numEntries - number of entries
     * @return formatted number
     */
    public static String formatEntryCountMillions(int numEntries) {
        String entryDetailString;

        if (numEntries >= ONE_MILLION_INT_VALUE) {
            // No decimal place needed, ie 7M not 7.0M
            if (numEntries % ONE_MILLION_INT_VALUE == 0) {
                entryDetailString = (numEntries / ONE_MILLION_INT_VALUE) + "M";
            } else {
                // Rounds half up, so 1,250,000 gives "1.3M". The decimal separator follows the
                // default locale.
                entryDetailString = String.format(Locale.getDefault(), "%.1f", (numEntries / 1000000f)) + "M";
            }

        } else {
            // Below a million, digits are grouped with the default locale's separator.
            entryDetailString = String.format(Locale.getDefault(), "%,d", numEntries);
        }

        return entryDetailString;
    }

    /**
     * Formats the number of entries 15,500 -> 15.5K, 1,600,000 -> 1.6M
     * This method takes a {@link BigDecimal} as opposed to an {@link Integer}
     *
     * @param numEntries - a {@link BigDecimal} representing the number of entries
     * @return a formatted {@link String}
     */
    public static String formatEntryCountTenThousands(final BigDecimal numEntries) {
        final int numEntriesInt;
        if(null != numEntries) {
            // intValue drops the fraction, so 15,999.9 is tested against the thresholds as 15,999.
            numEntriesInt = numEntries.intValue();
        } else {
            numEntriesInt = 0;
        }

        String entryDetailString;
        if (numEntriesInt >= ONE_MILLION_INT_VALUE) {
            // No decimal place needed, ie 7M not 7.0M
            if (numEntriesInt % ONE_MILLION_INT_VALUE == 0) {
                entryDetailString = (numEntriesInt / ONE_MILLION_INT_VALUE) + "M";
            } else {
                // ROUND_DOWN truncates, so 1,690,000 gives "1.6M". The division uses the unrounded
                // BigDecimal.
                entryDetailString = numEntries.divide(new BigDecimal(ONE_MILLION_INT_VALUE), SCALE_ONE_DECIMAL_ONLY, BigDecimal.ROUND_DOWN) + "M";
            }
        } else if (numEntriesInt >= TEN_THOUSAND_INT_VALUE) {
            // No decimal place required, ie 18k not 18.0k
            if(numEntriesInt % ONE_THOUSAND_INT_VALUE == 0) {
                entryDetailString = (numEntriesInt / ONE_THOUSAND_INT_VALUE) + "K";
            } else {
                // For example, 15,550 gives 15.55 truncated to "15.5K", while 18,000 takes the
                // branch above and gives "18K".
                entryDetailString = numEntries.divide(new BigDecimal(ONE_THOUSAND_INT_VALUE), SCALE_ONE_DECIMAL_ONLY, BigDecimal.ROUND_DOWN) + "K";
            }
        } else {
            // Values below 10,000 are grouped in the US style, for example "9,999".
            entryDetailString = NumberFormat.getNumberInstance(Locale.US).format(numEntriesInt);
        }

        return entryDetailString;
    }

    /**
     * Formats the number of entries 10000 -> 10K
     *
     * @param numEntries - number of entries
     * @return formatted number
     */
    public static String formatEntryCountThousands(int numEntries) {
        String entryDetailString;

        final NumberFormat formatter = DecimalFormat.getNumberInstance(Locale.getDefault());
        formatter.setMaximumFractionDigits(NUM_FRACTIONAL_DIGITS);
        // FLOOR with one fraction digit: 1,999 gives "1.9K", and 1,050 gives "1K" because a zero
        // fraction is not printed.
        formatter.setRoundingMode(RoundingMode.FLOOR);

        if (numEntries >= ONE_MILLION_INT_VALUE) {
            // No decimal place needed, ie 7M not 7.0M
            if (numEntries % ONE_MILLION_INT_VALUE == 0) {
                entryDetailString = (numEntries / ONE_MILLION_INT_VALUE) + "M";
            } else {
                entryDetailString = formatter.format(BigDecimal.valueOf(numEntries, 6)) + "M";
            }
        } else if (numEntries >= ONE_THOUSAND_INT_VALUE) {
            // No decimal place required, ie 18k not 18.0k
            if (numEntries % ONE_THOUSAND_INT_VALUE == 0) {
                entryDetailString = (numEntries / 1000) + "K";
            } else {
                entryDetailString = formatter.format(BigDecimal.valueOf(numEntries, 3)) + "K";
            }
        } else {
            entryDetailString = String.valueOf(numEntries);
        }

        return entryDetailString;
    }

    /**
     * Formats the number of entries, keeping two decimal places if it is not a whole number.
     *
     * @param numEntries - number of entries, may be null
     * @return formatted number
     */
    public static String formatEntryCountBasic(final BigDecimal numEntries) {

        if(null == numEntries) {
            // A null value formats as "0".
            return formatEntryCountBasic(0);
        } else if (bigDecimalIsInt(numEntries)) {
            // Cast to an integer for the basic formatting method
            final int numEntriesInt = numEntries.intValue();
            return formatEntryCountBasic(numEntriesInt);
        } else {
            // Always two decimals, using DecimalFormat's default half-even rounding: 1234.5 gives
            // "1,234.50", and 0.5 gives ".50" because "#" prints no leading zero.
            return new DecimalFormat("#,###.00").format(numEntries);
        }
    }

    public static String formatEntryCountMillions(final BigDecimal numEntries) {
        // Unlike the other BigDecimal overloads, a null numEntries throws NullPointerException
        // here.
        return formatEntryCountMillions(numEntries.intValue());
    }

    public static String formatEntryCountThousands(final BigDecimal numEntries) {
        final int numEntriesInt;

        if(null != numEntries) {
            numEntriesInt = numEntries.intValue();
        } else {
            numEntriesInt = 0;
        }

        // A null numEntries formats as "0".
        return formatEntryCountThousands(numEntriesInt);
    }
}
