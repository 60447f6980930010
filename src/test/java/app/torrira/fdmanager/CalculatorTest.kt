/*
 * Opens the calculator the way a user reaches it, from the landing screen through My deposits.
 * After each change to principal, rate, tenure, unit or date it checks the result text against
 * interest computed in the test. Spinner positions 0, 1 and 2 select days, months and years, as
 * the expected values show. later() after each change lets the screen's delayed updates run before
 * the result is read.
 */
package app.torrira.fdmanager

import android.widget.DatePicker
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.torrira.fdmanager.activity.CalculatorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import java.time.LocalDate
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class CalculatorTest {
    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun resultFollowsEveryChangeAndKeepsItsLastValueOnAnEmptyRate() {
        val landing = AppDriver.launch()
        // Taps the second clickable node after the "My deposits" label, which opens the deposits
        // list.
        AppDriver.tap(landing, "My deposits", 1)
        val deposits = AppDriver.follow<android.app.Activity>(landing)
        deposits.findViewById<android.view.View>(R.id.viewCalculator)!!.performClick()
        val calc = AppDriver.follow<CalculatorActivity>(deposits)
        AppDriver.later()

        fun type(id: Int, text: String) = calc.findViewById<EditText>(id)!!.setText(text)
        fun change(tenure: String, type: Int) {
            type(R.id.etTenure, tenure)
            calc.findViewById<Spinner>(R.id.spinnerTenureType)!!.setSelection(type)
            AppDriver.later()
        }
        fun result() = calc.findViewById<TextView>(R.id.tvResult)!!.text.toString()
        // 4% of 10000 for [days] out of the current year's days
        fun expected(days: Long): String {
            val interest = 400.0 * days / LocalDate.now().lengthOfYear()
            return "Maturity Value $%,.2f\nInterest earned $%,.2f".format(10000 + interest, interest)
        }
        val today = LocalDate.now()

        type(R.id.etPrincipal, "10000")
        type(R.id.etRate, "4")
        change("1", 2)
        // One year from today counts 365 or 366 days, depending on whether a 29 February falls
        // inside it.
        assertEquals(expected(ChronoUnit.DAYS.between(today, today.plusYears(1))), result())
        change("6", 1)
        assertEquals(expected(ChronoUnit.DAYS.between(today, today.plusMonths(6))), result())
        change("90", 0)
        assertEquals(expected(90), result())
        type(R.id.etRate, "")
        // Clearing the rate leaves the last 90-day result in place instead of blanking it.
        assertEquals(expected(90), result())

        type(R.id.etRate, "4")
        change("1", 1)
        calc.findViewById<EditText>(R.id.etDate)!!.performClick()
        // DatePicker months start at 0, so month 1 is February. One month from 1 Feb 2024 spans 29
        // days, because 2024 is a leap year.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<DatePicker>(R.id.datePicker)!!.updateDate(2024, 1, 1)
        AppDriver.settle()
        assertEquals("1 Feb 2024", calc.findViewById<EditText>(R.id.etDate)!!.text.toString())
        assertEquals(expected(29), result())
    }
}
