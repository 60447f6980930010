/*
 * Date and money helpers shared by the calculator and display code. The date helpers move
 * timestamps to the start of the day in the device's default time zone, so whole-day counts line
 * up, and they add day, month or year tenures to a Calendar. The amount helpers format with
 * exactly two decimals: US style without grouping when the result must parse back to a Double, and
 * the device locale with a currency symbol for display. Symbols come either from the fixed "$" or
 * from CurrencyUtil by currency code.
 */
package app.torrira.fdmanager;

import android.content.Context;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Util {

    /**
     * Returns today's midnight, local time. Callers treat any maturity earlier than this as
     * already passed.
     */
    public static long getCurrentDateTime() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String getDisplayCurrentDate(long timeInUnixTimestamp) {
        return new SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(new Date(timeInUnixTimestamp));
    }

    public static String getDisplayCurrentDateShort(long timeInUnixTimestamp) {
        return new SimpleDateFormat("d MMM yy", Locale.getDefault()).format(new Date(timeInUnixTimestamp));
    }

    public static Double getFormattedAmountInDouble(String a) {
        // remove invalid char
        Double amount = Double.valueOf(a.replaceAll("[;\\/:*?\"<>|&']", ""));
        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        // Grouping is off so the formatted text parses back. For example, "1234.567" becomes
        // "1234.57" and then 1234.57.
        formatter.setGroupingUsed(false);
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        return Double.valueOf(formatter.format(amount));
    }

    public static Double getFormattedAmountInDouble(Double a) {
        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        formatter.setGroupingUsed(false);
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        return Double.valueOf(formatter.format(a));
    }

    public static String getFormattedAmount(String a) {
        Double amount = Double.valueOf(a);
        // Uses the device locale with grouping, so the text is for display only and may not parse
        // back; the "$" prefix is fixed.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        return Util.getCurrencySymbol() + formatter.format(amount);
    }

    public static String getFormattedAmount(Context context, String a, String currencyCode) {
        Double amount = Double.valueOf(a);
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        // Puts a space between the looked-up symbol and the number, while the interest variant
        // below joins them with no space.
        return Util.getCurrencySymbol(context, currencyCode) + " " + formatter.format(amount);
    }

    public static String getFormattedRate(double a) {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        return formatter.format(a);
    }

    public static String getFormattedInterest(double a) {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        return Util.getCurrencySymbol() + formatter.format(a);
    }

    public static String getFormattedInterest(Context context, double a, String currencyCode) {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        return Util.getCurrencySymbol(context, currencyCode) + formatter.format(a);
    }

    public static String getCurrencySymbol() {
        return "$";
    }

    public static String getCurrencySymbol(Context context, String currencyCode) {
        return CurrencyUtil.getCurrencySymbolByCurrencyCode(context, currencyCode);
    }

    public static Double removeFormatting(String a) {
        return Double.valueOf(a.replaceAll("[,]", ""));
    }

    public static String daysDiffToFriendlyText(int day) {
        // A value of 0 or 1, or a negative one, gives "tomorrow"; 5 gives "in 5 days".
        return (day <= 1) ? "tomorrow" : "in " + day + " days";
    }

    /**
     * Returns a start-of-day time for the given date in the default zone. Calculator applies it to
     * both ends of a day count, so the offset cancels out.
     */
    public static long removeTimeFromUnitTime(long inputUnitTime) {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTimeInMillis(inputUnitTime);
        calendar.set(Calendar.MINUTE, 0);
        // Sets the seconds to 1 and the milliseconds to 0, so two values on the same date are
        // equal.
        calendar.set(Calendar.SECOND, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    // tenureType: 0 = days, 1 = months, 2 = years
    public static Calendar addTenureToCalendar(Calendar calendar, int tenureType, int tenure) {
        // Changes the given calendar in place and returns the same object. Any other tenureType
        // leaves it unchanged, and Calendar.add carries into the next month or year, for example
        // from 31 Dec plus 1 day.
        if (tenureType == 0) {
            calendar.add(Calendar.DAY_OF_YEAR, tenure);
        } else if (tenureType == 1) {
            // Calendar clamps the day of the month, so 31 Jan plus 1 month gives the last day of
            // February.
            calendar.add(Calendar.MONTH, tenure);
        } else if (tenureType == 2) {
            calendar.add(Calendar.YEAR, tenure);
        }
        return calendar;
    }

    public static Calendar addTenureToCalendar(Calendar calendar, int tenureType, int tenure, int interestBase) {
        if (interestBase == 360) {
            if (tenureType == 0) {
                calendar.add(Calendar.DAY_OF_YEAR, tenure);
            } else if (tenureType == 1) {
                calendar.add(Calendar.MONTH, tenure);
            } else if (tenureType == 2) {
                // On a 360-day base a year counts as 360 calendar days, so 2 years adds 720 days;
                // months still use calendar months.
                calendar.add(Calendar.DAY_OF_YEAR, tenure * interestBase);
            }
        } else {
            if (tenureType == 0) {
                calendar.add(Calendar.DAY_OF_YEAR, tenure);
            } else if (tenureType == 1) {
                calendar.add(Calendar.MONTH, tenure);
            } else if (tenureType == 2) {
                calendar.add(Calendar.YEAR, tenure);
            }
        }
        return calendar;
    }
}
