/*
 * Turns a list of deposit records into a Summary. getSummary first rolls each matured auto-renew
 * record forward, saves it, and fills in its accruedInterest. It then adds up amounts and interest
 * and picks the nearest future maturity for a display line. The interest helpers use simple
 * interest: rate percent times amount times days over the year base from getDaysInCurrentYear,
 * with days found by truncating millisecond differences. getDaysDifferencesV2 rounds partial days
 * up and feeds the next-maturity text. Amounts move between methods as decimal strings, the form
 * Record's amount uses.
 */
package app.torrira.fdmanager;

import android.content.Context;
import android.text.format.DateUtils;

import app.torrira.fdmanager.helper.DatabaseHelper;
import app.torrira.fdmanager.model.Record;
import app.torrira.fdmanager.model.Summary;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class Calculator {

    public static Summary getSummary(Context context, List<Record> records) {

        // Update future value if it's hits maturity date and it's auto-renew
        for (Record r : records) {
            // Non-renewing records keep their stored dates and amount and go straight to the
            // interest step below.
            if (r.isAutoRenew()) {
                // Repeats one term at a time until the maturity date is later than today, so a
                // record that matured several terms ago catches up fully. For example, a one-year
                // term that matured two and a half years ago is rolled three times.
                while (DateUtils.isToday(r.getMaturityDate()) || r.getMaturityDate() < Util.getCurrentDateTime()) {

                    int tenureType = r.getTenureType();
                    int tenure = r.getTenure();

                    // calculateFutureValue returns the interest only, so adding the amount gives
                    // the renewed principal. For example, 1000 at 5% over 365 days on a 365 base
                    // gives 50, and the new amount is "1050.00".
                    Double tempFutureValue = Double.valueOf(r.getAmount()) + Double.valueOf(Calculator.calculateFutureValue(r));
                    r.setAmount(Calculator.round(String.valueOf(tempFutureValue)));

                    GregorianCalendar placementDateCal = new GregorianCalendar();
                    placementDateCal.setTimeInMillis(r.getPlacementDate());
                    // The placement date moves forward one tenure, to the old maturity date when
                    // the dates were one tenure apart.
                    Util.addTenureToCalendar(placementDateCal, tenureType, tenure);

                    r.setPlacementDate(placementDateCal.getTimeInMillis());

                    // The new maturity date is one more tenure after the new placement date
                    Util.addTenureToCalendar(placementDateCal, tenureType, tenure);

                    r.setMaturityDate(placementDateCal.getTimeInMillis());
                }

                // Saves the renewed record without blocking: the insert runs on the io scheduler
                // and is subscribed here, and its success callback does nothing. getSummary
                // returns before the write finishes.
                DatabaseHelper.getRoom(context).recordDao().insertAll(r).doOnSuccess(new Consumer<List<Long>>() {
                    @Override
                    public void accept(List<Long> longs) throws Exception {

                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
            }

            // Runs for every record, renewed or not, because the totals loop below reads
            // accruedInterest.
            Calculator.calculateAccruedInterest(r);
        }

        Summary summary = new Summary(context);

        long nextMaturity = 0;
        String nextAmount = "0";
        String nextCurrencyCode = "USD";

        for (Record r : records) {
            // Next maturity date math
            if (nextMaturity == 0 && r.getMaturityDate() > Util.getCurrentDateTime()) {
                nextMaturity = r.getMaturityDate();
                nextAmount = r.getAmount();
                nextCurrencyCode = r.getCurrencyCode();
            }
            // compare the maturity date, and update to get the closest today date ~ not yet expired.
            if (r.getMaturityDate() < nextMaturity && r.getMaturityDate() > Util.getCurrentDateTime()) {
                nextMaturity = r.getMaturityDate();
                nextAmount = r.getAmount();
                nextCurrencyCode = r.getCurrencyCode();
            }

            // Calculate total deposit
            summary.put(r.getCurrencyCode(), Double.valueOf(r.getAmount()), r.accruedInterest);
            // total adds raw amounts across all currencies with no conversion; summary.put keeps
            // the per-currency split.
            summary.total += Double.valueOf(r.getAmount());
            summary.totalInterest += r.accruedInterest;
        }

        if (nextMaturity > 0) {
            // Both ends are set to the same time of day before counting, so the difference is a
            // whole number of days. A result of 0 or 1 reads "tomorrow".
            String nextMaturityFormatted = Util.daysDiffToFriendlyText(
                    Calculator.getDaysDifferencesV2(
                            Util.removeTimeFromUnitTime(Util.getCurrentDateTime()),
                            Util.removeTimeFromUnitTime(nextMaturity))
            );
            nextMaturityFormatted = "<b>" + nextMaturityFormatted + "</b>";
            summary.next = "Next maturity " + nextMaturityFormatted +
                    " (" + Util.getFormattedAmount(context, nextAmount, nextCurrencyCode) + ")";
        } else {
            summary.next = "Next maturity: -";
        }

        return summary;
    }

    public static int getDaysInCurrentYear() {
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        if (gregorianCalendar.isLeapYear(currentYear)) {
            return 366;
        } else {
            return 365;
        }
    }

    /**
     * A record with a 360-day interest base always uses 360. Any other base uses 365 or 366,
     * depending on whether the device's current year is a leap year, not on the record's own
     * dates.
     */
    public static int getDaysInCurrentYear(Record r) {
        if (r.getInterestBaseDays() == 360) {
            return 360;
        }

        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        if (gregorianCalendar.isLeapYear(currentYear)) {
            return 366;
        } else {
            return 365;
        }
    }

    /**
     * Integer division truncates toward zero, so 36 hours gives 1 day and a negative 36 hours
     * gives -1.
     */
    public static int getDaysDifferences(long date1, long date2) {
        long difference = date2 - date1;
        return (int) (difference / DateUtils.DAY_IN_MILLIS);
    }

    public static void calculateAccruedInterest(Record record) {
        Double amount = Double.valueOf(record.getAmount());
        Double rate = Double.valueOf(record.getRate());
        int daysInCurrentYear = getDaysInCurrentYear(record);

        long accruedAtDateMillis;
        // Interest stops accruing at maturity: a past maturity caps the period, otherwise the
        // period runs to today's midnight.
        if (record.getMaturityDate() < Util.getCurrentDateTime()) {
            accruedAtDateMillis = record.getMaturityDate();
        } else {
            accruedAtDateMillis = Util.getCurrentDateTime();
        }
        int daysPeriod = getDaysDifferences(record.getPlacementDate(), accruedAtDateMillis);
        // For example, 10000 at 4% placed 73 days ago on a 365 base accrues 0.04 × 10000 × 73/365
        // = 80.
        record.accruedInterest = (rate / 100) * amount * (daysPeriod / (double) daysInCurrentYear);
        record.futureInterest = String.valueOf((rate / 100) * amount * (getDaysDifferences(record.getPlacementDate(), record.getMaturityDate()) / (double) daysInCurrentYear));
        // futureValue is the full-term interest plus the principal, while futureInterest is the
        // same interest without the principal.
        record.futureValue = String.valueOf((rate / 100) * amount * (getDaysDifferences(record.getPlacementDate(), record.getMaturityDate()) / (double) daysInCurrentYear) + amount);
    }

    public static String calculateFutureValue(Record record) {

        Double amount = Double.valueOf(record.getAmount());
        Double rate = Double.valueOf(record.getRate());
        int daysInCurrentYear = getDaysInCurrentYear(record);

        int daysPeriod = getDaysDifferences(
                record.getPlacementDate(),
                record.getMaturityDate());

        return String.valueOf(amount * (rate / 100) * (daysPeriod / (double) daysInCurrentYear));
    }

    /**
     * The input must parse with Double.valueOf, or NumberFormatException is thrown.
     */
    public static String round(String a) {
        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        // US format whatever the device locale, with the grouping commas removed, so the result
        // parses back to a double, for example 1234.5 gives "1234.50".
        return formatter.format(Double.valueOf(a)).replaceAll("[,]", "");
    }

    /**
     * Counts any remaining partial day as a full day, so 1.5 days gives 2. A zero or negative
     * difference gives 0.
     */
    public static int getDaysDifferencesV2(long date1, long date2) {
        long difference = date2 - date1;
        int days = 0;
        while (difference > 0) {
            days++;
            difference -= DateUtils.DAY_IN_MILLIS;
        }
        return days;
    }
}
