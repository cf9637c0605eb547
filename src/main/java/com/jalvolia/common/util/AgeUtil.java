/*
 * Computes an age in whole years from a birth date and classifies a date string as an adult age.
 * isValidAge parses the trimmed string with the pattern from DateUtil.getValidDateFormat and
 * passes the parsed year, month and day to getAge. It maps the age, or any parse or range failure,
 * to an AgeValidation value.
 */
package com.jalvolia.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class AgeUtil
{
    
    public static int getAge(final int year, final int month, final int day) throws IllegalArgumentException {
        final GregorianCalendar gregorianCalendar = new GregorianCalendar();
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH (zero-based) and DAY_OF_MONTH; today's values
        // are read first because set below overwrites the same calendar.
        final int currentYear = gregorianCalendar.get(1);
        final int currentMonth = gregorianCalendar.get(2);
        final int currentDay = gregorianCalendar.get(5);
        gregorianCalendar.set(year, month, day);
        int age = currentYear - gregorianCalendar.get(1);
        // Subtracts one when this year's birthday has not come yet; e.g. with current month 2 and
        // birth month 5, 2 < 5, so the year difference drops by one.
        if (currentMonth < gregorianCalendar.get(2) || (currentMonth == gregorianCalendar.get(2) && currentDay < gregorianCalendar.get(5))) {
            --age;
        }
        // A birth date in the future gives a negative age; isValidAge catches this exception and
        // reports BadFormat.
        if (age < 0) {
            throw new IllegalArgumentException("Age < 0");
        }
        return age;
    }
    
    public static AgeValidation isValidAge(final String s) {
        try {
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtil.getValidDateFormat(), Locale.getDefault());
            final Calendar instance = Calendar.getInstance();
            instance.setTime(simpleDateFormat.parse(s.trim()));
            final int age = getAge(instance.get(1), instance.get(2), instance.get(5));
            // Exactly 18 counts as Valid; only ages above 200 count as TooOld.
            if (age < 18) {
                return AgeValidation.TooYoung;
            }
            if (age > 200) {
                return AgeValidation.TooOld;
            }
            return AgeValidation.Valid;
        }
        catch (ParseException | IllegalArgumentException | IllegalStateException ex) {
            return AgeValidation.BadFormat;
        }
    }
    
    public enum AgeValidation
    {
        Valid, 
        TooYoung, 
        TooOld, 
        BadFormat;
    }
}
