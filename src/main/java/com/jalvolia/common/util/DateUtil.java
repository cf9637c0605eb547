package com.jalvolia.common.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

@SuppressLint("ALL")
public final class DateUtil {

    private static final String COLON = ":";

    private static final String FORMAT_DAY = "%02d";
    private static final String COLON_FORMAT = FORMAT_DAY + COLON + FORMAT_DAY + COLON + FORMAT_DAY;
    private static final String DAYS_HOURS_MINUTES_FORMAT = "%sD %sH %sM";

    /**
     * The standard format for an ISO-8601 datetime pattern including fractional precision up to milliseconds.
     */
    private static final String ISO_8601_PATTERN_UTC_FRACTIONAL = "yyyy-MM-dd'T'HH:mm:ss.SSS";

    /**
     * Determines by comparing the dates formatted to "yyyyMMdd" whether both fall on the same day
     */
    public static boolean areSameDay(Date date1, Date date2) {
        // A new formatter per call because SimpleDateFormat is not thread-safe. Days are compared
        // in the default time zone, so two instants can share a day in one zone and not in
        // another.
        DateFormat f = new SimpleDateFormat("yyyyMMdd");
        return f.format(date1).equals(f.format(date2));
    }

    /**
     * Seeds the countdown with the initial remaining-time text and sets up a one-second interval.
     *
     * @param currentTimeMillis  system time to reference relative to
     * @param targetTimeMillis   future time to reference relative to
     * @param expiredText        text to display when countdown is over
     * @param hideDaysOrMore     hide countdown text if days or more away
     */
    public static BehaviorSubject<String> createTimeRemaining(long currentTimeMillis, final long targetTimeMillis, final String expiredText, Scheduler subscribeOn, final boolean hideDaysOrMore) {
        // A target at or before the current time clamps to 0, so the expired text is shown. The
        // remainder is truncated to whole seconds, so 1,999 ms left counts as 1 second.
        final long totalSecondsRemaining = targetTimeMillis <= currentTimeMillis ? 0 :
            TimeUnit.MILLISECONDS.toSeconds(targetTimeMillis - currentTimeMillis);

        try {
            // With hideDaysOrMore this is "" when 24 hours or more remain, and "" still passes the
            // null check below.
            final String initialText = formatTimeRemaining(hideDaysOrMore, expiredText, totalSecondsRemaining);
            // Seed the subject with the initial countdown text
            BehaviorSubject<String> value;
            // Only a null expiredText with no time left can make initialText null.
            if (initialText == null) {
                throw new NullPointerException("defaultValue is null");
            }
            value = BehaviorSubject.createDefault(initialText);

            TimeUnit unit = TimeUnit.SECONDS;
            Scheduler scheduler = Schedulers.computation();
            if (unit == null) {
                throw new NullPointerException("unit is null");
            }
            if (scheduler != null) {
                // Each tick takes one more second off the count; the count stops after the tick
                // that reaches zero, which shows expiredText.
                Observable.interval(Math.max(0L, 1L), Math.max(0L, 1L), unit, scheduler)
                    .map(tick -> subtract(totalSecondsRemaining, tick + 1))
                    .takeUntil(seconds -> seconds <= 0)
                    .map(seconds -> formatTimeRemaining(hideDaysOrMore, expiredText, Math.max(0L, seconds)))
                    .subscribeOn(subscribeOn)
                    .subscribe(value);
                return value;
            }
            throw new NullPointerException("scheduler is null");
        } catch( Exception ex) {
            // Every failure in the block, checked or unchecked, leaves as a RuntimeException that
            // wraps the cause.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Creates a countdown between two calendar times
     *
     * @param currentTime        system time to reference relative to
     * @param targetTime         future time to reference relative to
     * @param expiredText        text to display when countdown is over
     * @param subscribeOn        scheduler passed through to the countdown
     * @param hideDaysOrMore     hide countdown text if days or more away
     */
    public static BehaviorSubject<String> createTimeRemaining(Calendar currentTime, Calendar targetTime, String expiredText, Scheduler subscribeOn, boolean hideDaysOrMore) {
        // Only the calendars' instants are used, so their time zones do not change the count.
        return createTimeRemaining(currentTime.getTimeInMillis(), targetTime.getTimeInMillis(), expiredText, subscribeOn, hideDaysOrMore);
    }

    /**
     * Creates a countdown to a certain time, using the current system time
     *
     * @param targetTime         future time to reference relative to
     * @param expiredText        text to display when countdown is over
     * @param subscribeOn        scheduler passed through to the countdown
     * @param hideDaysOrMore     hide countdown text if days or more away
     */
    public static BehaviorSubject<String> createTimeRemainingFromNow(Date targetTime, String expiredText, Scheduler subscribeOn, boolean hideDaysOrMore) {
        // Setting the New York zone leaves the instant unchanged, so the countdown is the same in
        // any zone. The current time is read from the system clock at the call.
        Calendar current = Calendar.getInstance();
        current.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        Calendar target = Calendar.getInstance();
        target.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        target.setTime(targetTime);
        return createTimeRemaining(current, target, expiredText, subscribeOn, hideDaysOrMore);
    }

    /**
     * Formats a date with the given pattern and locale.
     *
     * @param date   the date to be formatted
     * @param locale the locale to format with
     * @param format the format to use
     * @return the formatted date
     */
    public static String format(Date date, Locale locale, String format) {
        // Formats in the default time zone. The locale only affects localized text such as month
        // and day names.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, locale);
        return dateFormat.format(date);
    }

    /**
     * Formats a date using the first format, or the second one for the UK locale.
     */
    public static String formatDate(Date date, String[] formats) {

        // A null date gives "" instead of throwing. formats needs index 0 for other locales and
        // index 1 for the UK locale.
        if (date == null) return "";
        String format = formats[0];
        if (LocaleUtil.isDefaultUkLocale()) format = formats[1];

        DateFormat inputDateFormat = new SimpleDateFormat(format);
        inputDateFormat.setTimeZone(TimeZone.getDefault());
        return inputDateFormat.format(date);
    }

    /**
     * Deserializes the specified String formatted with the ISO 8601 (without TimeZone) standard into a Date.
     */
    public static Date fromIso8601Utc(String iso8601Date) {
        // The string is read as UTC and the pattern requires the millisecond part, so a value
        // without it returns null. parse(String) ignores trailing characters after a match.
        final DateFormat formatter = new SimpleDateFormat(ISO_8601_PATTERN_UTC_FRACTIONAL);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            return formatter.parse(iso8601Date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Deserializes the specified String formatted as "yyyy-MM-dd HH:mm:ss Z" into a Date.
     */
    public static Date fromRfc3339ToDate(String date) throws ParseException {
        // The "Z" offset after the time is required. Unlike fromIso8601Utc, a ParseException
        // reaches the caller.
        android.icu.text.SimpleDateFormat dateFormat = new android.icu.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        return dateFormat.parse(date);
    }

    /**
     * Converts a String to a Date object using the given format.
     *
     * @param dateString the String to parse formatted as a date
     * @return a parsed Date object
     */
    public static Date getDateFromString(String dateString, String format) {
        // Null locale and time zone fall back to the defaults, and parsing is strict.
        return getDateFromString(dateString, format, null, null);
    }

    /**
     * @param zone Id of the ZoneId. (Like "America/New_York")
     */
    public static String getFormattedStringFromLong(Long dateInMills, String format, String zone) {
        // Pattern letters follow java.time rules, not SimpleDateFormat. An unknown zone id throws,
        // and a null dateInMills fails when it is unboxed.
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(format, Locale.getDefault());
        return dateTimeFormatter.format(Instant.ofEpochMilli(dateInMills).atZone(ZoneId.of(zone)));
    }

    /**
     * @param format the pattern to format with
     * @return formatted date from long with default system locale and time zone.
     */
    public static String getFormattedStringFromLong(Long dateInMills, String format) {
        return getFormattedStringFromLong(dateInMills, format, ZoneId.systemDefault().getId());
    }

    /**
     * Gets the amount of time (in days, hours, and minutes) between two dates in the format "1D 2H 3M".
     *
     * @return a string representing the time between the two dates
     */
    public static String getTimeBetweenDates(Date startDate, Date endDate) {
        long startTime = startDate.getTime();
        long endTime = endDate.getTime();
        // The absolute difference is used, so the order of the arguments does not matter.
        long timeDiff = Math.abs(endTime - startTime);

        final long timeDiffInSeconds = timeDiff / 1000;

        // Example: 93,784,000 ms is 93,784 s, giving 1 day, 26 - 24 = 2 hours and 1,563 - 1,440 -
        // 120 = 3 minutes, so "1D 2H 3M". Leftover seconds are dropped and nothing is zero-padded.
        final long days = timeDiffInSeconds / 86400;
        final long totalHours = timeDiffInSeconds / 3600;
        final long hours = totalHours - (days * 24);
        final long totalMinutes = timeDiffInSeconds / 60;
        final long minutes = (totalMinutes - (days * 24 * 60) - (hours * 60));

        return String.format(DAYS_HOURS_MINUTES_FORMAT, days, hours, minutes);
    }

    /**
     * Gets the valid date format (MM/dd/yy) or (dd/MM/yy) based on the locale.
     * This can be used to set hints and perform validation.
     *
     * @return the date format for the current locale
     */
    public static String getValidDateFormat() {
        // The UK locale puts the day first.
        return LocaleUtil.isDefaultUkLocale() ? "dd/MM/yy" : "MM/dd/yy";
    }

    /**
     * Determines whether or not a date is before the current time.
     *
     * @param date the date in ISO 8601 (without TimeZone, read as UTC) format
     * @return whether the date is before now
     */
    public static Boolean isBeforeNow(String date) {
        Date target = fromIso8601Utc(date);
        // An unparseable date gives false, not an exception.
        return target != null && target.before(new Date());
    }

    /**
     * A simple utility to determine if a date is more than the number of days in a week away from the current date.
     *
     * @param date the date to check
     * @return true if it is, false otherwise
     */
    public static Boolean isDateMoreThanACalendarWeekInTheFuture(Date date) {
        // Both sides are set to midnight in the default zone, so only calendar days count. Dates 6
        // days apart give false and 7 give true, in either direction.
        Calendar today = new GregorianCalendar();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        Calendar selectedDate = new GregorianCalendar();
        selectedDate.setTime(date);
        selectedDate.set(Calendar.HOUR_OF_DAY, 0);
        selectedDate.set(Calendar.MINUTE, 0);
        selectedDate.set(Calendar.SECOND, 0);
        selectedDate.set(Calendar.MILLISECOND, 0);

        long days = Math.round(Math.abs(selectedDate.getTimeInMillis() - today.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(1));
        return (days > 6);
    }

    /**
     * Verifies whether a date string can be parsed with the format MM/dd/yy or dd/MM/yy (based on the locale).
     *
     * @param dateString a date in the form MM/dd/yy or dd/MM/yy depending on the locale
     * @return whether the string is in the correct format
     */
    public static Boolean isValidDateFormat(String dateString) {
        // Unlike getDateFromString, parsing is lenient, so out-of-range fields such as month 13
        // roll over and count as valid. Trailing text after a match is accepted. A null dateString
        // throws NullPointerException from trim.
        DateFormat df = new SimpleDateFormat(getValidDateFormat());
        try {
            df.parse(dateString.trim());
        } catch (ParseException e) {
            return false;
        } catch (IllegalStateException e) {
            return false;
        }
        return true;
    }

    /**
     * Formats the seconds remaining into the format "HH:mm:ss".
     *
     * @param hideDaysOrMore if true, returns an empty string when a day or more remains
     * @return formatted string
     */
    private static String formatTimeRemaining(boolean hideDaysOrMore, String expiredText, long seconds) throws Exception {
        // Hours are not capped at 24. For example, 90,061 s gives "25:01:01" when days are not
        // hidden.
        long hours = (seconds / 3600);

        // Hide days or more from displaying
        if (hideDaysOrMore && hours >= 24) return "";

        // Zero or negative time shows expiredText unchanged, even when it is null.
        if (seconds <= 0)
            return expiredText;

        // Calculate minutes and seconds
        long minutes = (seconds / 60) - (hours * 60);
        // Example: 3,725 s gives 1 hour, 62 - 60 = 2 minutes and 3,725 - 3,600 - 120 = 5 seconds,
        // so "01:02:05".
        long secs = seconds - (hours * 3600) - (minutes * 60);

        return String.format(COLON_FORMAT, hours, minutes, secs);
    }

    /**
     * A null other throws NullPointerException when it is unboxed.
     */
    private static Long subtract(long time, Long other) throws Exception {
        return time - other;
    }

    /**
     * Parses a String value to a Date object (assumes the original String followed a specific format)
     *
     * @param date               The String date (ex "2013-03-25T16:30:53")
     * @param originalDateFormat The date format of the incoming String (ex "yyyy-MM-dd'T'HH:mm:ss")
     * @param originalTimeZone   The TimeZone that the date originated from (ex "UTC")
     * @param newDateFormat      The desired date format of the String (ex "MM/dd/yy h:mm a")
     * @param newTimeZone        The desired TimeZone of the String (ex "America/New_York")
     * @return The newly formatted date String in the specified TimeZone, or the original String if it cannot be parsed
     */
    public static String reformatDate(String date, String originalDateFormat, String originalTimeZone, String newDateFormat, String newTimeZone) {
        // A null date gives "". A null zone on either side means the device default zone.
        if (date == null) return "";

        DateFormat original = new SimpleDateFormat(originalDateFormat);
        original.setTimeZone((originalTimeZone == null) ? TimeZone.getDefault() : TimeZone.getTimeZone(originalTimeZone));

        DateFormat target = new SimpleDateFormat(newDateFormat);
        target.setTimeZone((newTimeZone == null) ? TimeZone.getDefault() : TimeZone.getTimeZone(newTimeZone));

        String result = date;
        try {
            // If parsing fails, result keeps the input string unchanged. parse(String) ignores
            // trailing characters after a match.
            result = target.format(original.parse(date));
        } catch (ParseException e) {
            // keep the original string
        }

        return result;
    }

    public static String reformatDate(String date, String originalDateFormat, String originalTimeZone, String[] formats, String newTimeZone) {
        // Index 1 is used for the UK locale and index 0 otherwise.
        String newFormat = LocaleUtil.isDefaultUkLocale() ? formats[1] : formats[0];
        return reformatDate(date, originalDateFormat, originalTimeZone, newFormat, newTimeZone);
    }

    public static String reformatDate(String date, String incomingFormat, String newFormatUS) {
        // Both sides use the device default zone, so only the pattern changes.
        return reformatDate(date, incomingFormat, null, newFormatUS, null);
    }

    /**
     * Parses a String value to a Date object using originalDateFormat in UTC.
     * If the date is more than a week away from now it is formatted with oneWeekBack, otherwise with formats.
     *
     * @param isoDateStr         iso formatted date string
     * @param originalDateFormat the date format of the incoming String
     * @param formats            formats for the US (index 0) and UK (index 1) locales
     * @param oneWeekBack        formats used if the date is more than one week away
     */
    public static String reformatDate(String isoDateStr, String originalDateFormat, String[] formats, String[] oneWeekBack) {
        if (isoDateStr == null) return "";

        // Replace the 'Z' designator with fractional digits before parsing
        String fixedIsoDateStr = isoDateStr.replace("Z", ".0000000");

        // Every 'Z' is replaced, not only a trailing one. originalDateFormat must match the
        // replaced string, and it is parsed as UTC. On failure the replaced string is returned,
        // not isoDateStr.
        DateFormat original = new SimpleDateFormat(originalDateFormat);
        original.setTimeZone(TimeZone.getTimeZone("UTC"));
        String newDateFormat;
        String newDateFormatFullDate;
        // formats and oneWeekBack each need at least two entries.
        if (LocaleUtil.isDefaultUkLocale()) {
            newDateFormat = formats[1];
            newDateFormatFullDate = oneWeekBack[1];
        } else {
            newDateFormat = formats[0];
            newDateFormatFullDate = oneWeekBack[0];
        }

        DateFormat target = new SimpleDateFormat(newDateFormat);
        target.setTimeZone(TimeZone.getDefault());

        DateFormat targetFullDate = new SimpleDateFormat(newDateFormatFullDate);
        targetFullDate.setTimeZone(TimeZone.getDefault());

        String result = fixedIsoDateStr;
        try {
            final Date date = original.parse(fixedIsoDateStr);
            // Positive for past dates and negative for future ones. The absolute value applies the
            // week test in both directions.
            final long dateDiff = System.currentTimeMillis() - date.getTime();

            // 604,800,000 ms = 7 × 24 × 3,600 × 1,000. A difference of exactly one week still uses
            // the short format.
            if (Math.abs(dateDiff) > 604800000L /* 1 week */) {
                result = targetFullDate.format(date);
            } else {
                result = target.format(date);
            }

        } catch (ParseException e) {
            // could happen
        }
        return result;
    }

    /**
     * Serializes the specified Date into an ISO 8601 (without TimeZone) formatted String.
     */
    public static String toIso8601Utc(Date date) {
        // The output always has three millisecond digits and no offset, which is the form
        // fromIso8601Utc reads back.
        final DateFormat formatter = new SimpleDateFormat(ISO_8601_PATTERN_UTC_FRACTIONAL);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(date);
    }

    //region Helpers

    /**
     * Converts a String to a Date object using the given format (strict parsing).
     *
     * @param dateString the String to parse formatted as a date
     * @param locale     date locale, defaults to Locale.getDefault()
     * @param timeZone   time zone, defaults to TimeZone.getDefault()
     * @return a parsed Date object, or null if it cannot be parsed
     */
    public static Date getDateFromString(String dateString, String format, Locale locale, TimeZone timeZone) {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        DateFormat dateFormat = new SimpleDateFormat(format, locale);
        dateFormat.setTimeZone(timeZone);
        // Strict parsing rejects out-of-range fields such as month 13. Trailing text after a match
        // is still accepted. A null dateString throws NullPointerException from trim.
        dateFormat.setLenient(false);

        try {
            return dateFormat.parse(dateString.trim());
        } catch (ParseException pe) {
            return null;
        } catch (IllegalStateException pe) {
            return null;
        }
    }

    //endregion Helpers
}
