/*
 * Drives the deposit list and its add/edit form under Robolectric the way a user would, then
 * checks both the screen texts and the rows Room holds. Deposits holds the steps. openList walks
 * the landing screen's Compose semantics to reach the list. add chains ivAdd, form, fill, menu and
 * back. records reads the database directly. Most steps end with AppDriver.settle so queued work
 * has run before the next assertion. back must come after a menu tap that finished the form,
 * because it asserts the child is finishing before it replays the result. Tests share the database
 * and AppDriver state, which tearDown resets.
 */
package app.torrira.fdmanager

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.recyclerview.widget.RecyclerView
import app.torrira.fdmanager.activity.AddActivity
import app.torrira.fdmanager.activity.MainActivity
import app.torrira.fdmanager.adapter.CurrencyListSimpleAdapter
import app.torrira.fdmanager.helper.DatabaseHelper
import app.torrira.fdmanager.model.Record
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration
import java.util.Calendar
import java.util.Locale

/** Steps through the deposit screens as a user does. */
object Deposits {
    /**
     * Looks a view up by id and throws a NullPointerException at once if the screen lacks it, so a
     * wrong layout fails at the lookup rather than later.
     */
    fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

    /** Launcher, then the chevron of the landing screen's deposits row. */
    fun openList(): MainActivity {
        val landing = AppDriver.launch()
        // Flattens the unmerged Compose tree under containerBottomBar, parent before children.
        // Each text and click target stays its own node, so a row's label and its buttons can be
        // found by position.
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { nodes += n; n.children.forEach(::walk) }
        walk((landing.v<ComposeView>(R.id.containerBottomBar).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        // If no node says "My deposits", indexOfFirst gives -1, and drop(-1) throws
        // IllegalArgumentException.
        val row = nodes.indexOfFirst { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == "My deposits" } }
        // From the row's label onward, it keeps only clickable nodes. Index 1 is the second of
        // them, the chevron, since index 0 is the row's + button.
        nodes.drop(row).filter { SemanticsActions.OnClick in it.config }[1].config[SemanticsActions.OnClick].action!!()
        AppDriver.settle()
        return AppDriver.follow(landing)
    }

    /**
     * Runs the main looper one virtual second ahead after picking up the form, so its delayed
     * setup has filled the fields before fill or any assertion reads them.
     */
    fun form(from: Activity): AddActivity {
        val add = AppDriver.follow<AddActivity>(from)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the form loads 100 ms late
        return add
    }

    /**
     * type is a spinner position, not a unit: the tests pair 0 with a tenure read back in days and
     * 1 with one shown as "Months". The currency lookup throws NoSuchElementException if cur is
     * not in the adapter.
     */
    fun fill(add: AddActivity, bank: String, amount: String, rate: String, tenure: String, type: Int, cur: String) {
        listOf(R.id.etBank to bank, R.id.etAmount to amount, R.id.etRate to rate, R.id.etTenure to tenure)
            .forEach { (id, s) -> add.v<EditText>(id).setText(s) }
        add.v<AppCompatSpinner>(R.id.spinnerTenureType).setSelection(type)
        val sp = add.v<AppCompatSpinner>(R.id.spinnerCurrencies)
        val ad = sp.adapter as CurrencyListSimpleAdapter
        sp.setSelection((0 until ad.count).first { ad.getItem(it)?.currencyCode == cur })
        AppDriver.settle()
    }

    /**
     * The tests use item 100 to save and 101 to delete.
     */
    fun menu(add: AddActivity, id: Int) {
        shadowOf(add).clickMenuItem(id)
        AppDriver.settle()
    }

    /** The child has finished; its parent receives the result it set. */
    fun back(child: Activity, parent: Activity) {
        // A save that failed validation leaves the form open, so this catches it before any result
        // is replayed.
        assertTrue(child.isFinishing)
        // Robolectric does not deliver results by itself. This hands the child's result code and
        // data to the parent's onActivityResult, matched by the intent that started the child.
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        AppDriver.settle()
    }

    fun add(list: MainActivity, bank: String, amount: String, rate: String, tenure: String, type: Int, cur: String) {
        list.v<View>(R.id.ivAdd).performClick()
        val add = form(list)
        fill(add, bank, amount, rate, tenure, type, cur)
        menu(add, 100)
        back(add, list)
    }

    /**
     * Room refuses queries on the main thread, so the read is subscribed on an io thread and
     * blockingGet waits for the list.
     */
    fun records(a: Activity): List<Record> =
        DatabaseHelper.getRoom(a).recordDao().all.subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Starts from the app's current date, adds the days first and then the months. For example,
     * day(-400, 12) goes back 400 days and then forward 12 months, which is the rolled-over
     * placement the auto-renew test expects.
     */
    fun day(daysFromToday: Int, months: Int = 0): Calendar = Calendar.getInstance().apply {
        timeInMillis = Util.getCurrentDateTime(); add(Calendar.DAY_OF_YEAR, daysFromToday); add(Calendar.MONTH, months)
    }
}

@RunWith(RobolectricTestRunner::class)
class DepositsTest {
    @After
    fun tearDown() = AppDriver.reset()

    /**
     * Settles first so a re-sort has redrawn. It then keeps only texts starting with "Bank", in
     * the order AppDriver.texts returns them.
     */
    private fun banks(list: MainActivity) = AppDriver.settle().let { AppDriver.texts(list).filter { it.startsWith("Bank") } }

    /**
     * EUR 1000 at 5% for 12 months gives € 50.00 future interest. The USD deposit of 90 days is
     * the next to mature.
     */
    @Test
    fun listShowsDepositsWithSummaryAndSorts() = with(Deposits) {
        val list = openList()
        assertTrue(AppDriver.texts(list).contains("No deposits yet. Tap the add button to create one."))
        add(list, "Bank A", "1000", "5", "12", 1, "EUR")
        add(list, "Bank B", "500", "3", "90", 0, "USD")
        val texts = AppDriver.texts(list)
        assertTrue(texts.toString(), texts.any { it.contains("€ 1,000.00") && it.contains("$ 500.00") })
        assertTrue(texts.toString(), texts.contains("Next maturity in 90 days ($ 500.00)"))
        assertTrue(texts.toString(), texts.any { it.contains("Future Interest: € 50.00") })
        assertEquals(listOf("Bank A", "Bank B"), banks(list))
        // Each tap of viewSort flips the order, so two taps bring back the first one.
        list.v<View>(R.id.viewSort).performClick()
        assertEquals(listOf("Bank B", "Bank A"), banks(list))
        list.v<View>(R.id.viewSort).performClick()
        assertEquals(listOf("Bank A", "Bank B"), banks(list))
        // nextStartedActivity removes one intent per call, so each check sees only its own click.
        mapOf(R.id.viewCalculator to "CalculatorActivity", R.id.viewView to "TableFullScreenActivity",
            R.id.viewSetting to "SettingsActivity").forEach { (id, screen) ->
            list.v<View>(id).performClick()
            assertTrue(shadowOf(list).nextStartedActivity.component!!.className.endsWith(screen))
        }
        list.v<View>(R.id.ivBack).performClick()
        assertTrue(list.isFinishing)
    }

    @Test
    fun addEditAndDeleteADeposit() = with(Deposits) {
        val list = openList()
        list.v<View>(R.id.ivAdd).performClick()
        val add = form(list)
        // Saving with every field empty keeps the form open, puts an error on each field and
        // writes nothing.
        menu(add, 100)
        assertFalse(add.isFinishing)
        listOf(R.id.etBank, R.id.etAmount, R.id.etRate, R.id.etTenure).forEach { assertTrue(add.v<EditText>(it).error != null) }
        assertTrue(records(list).isEmpty())
        fill(add, "Bank A", "1000", "5", "12", 1, "EUR")
        menu(add, 100)
        back(add, list)
        val saved = records(list).single()
        // Placement is today, and maturity is today plus 12 months, because type 1 with tenure 12
        // counts months.
        assertEquals(listOf("EUR", 1, 12, Util.getCurrentDateTime(), day(0, 12).timeInMillis),
            listOf(saved.currencyCode, saved.tenureType, saved.tenure, saved.placementDate, saved.maturityDate))

        // Tapping the first row opens the same form in edit mode, filled with the stored values.
        list.v<RecyclerView>(R.id.rvRecords).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val edit = form(list)
        assertTrue(AppDriver.texts(edit).containsAll(listOf("Edit", "Bank A", "1000", "5", "12", "Months", "€")))
        edit.v<EditText>(R.id.etAmount).setText("2000")
        menu(edit, 100)
        back(edit, list)
        // The uid stays the same and single() still holds, so the edit updated the row instead of
        // inserting a new one.
        assertEquals(saved.uid to "2000", records(list).single().let { it.uid to it.amount })
        assertTrue(AppDriver.texts(list).contains("€ 2,000.00"))

        list.v<RecyclerView>(R.id.rvRecords).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val delete = form(list)
        menu(delete, 101)
        back(delete, list)
        assertTrue(records(list).isEmpty())
        assertTrue(AppDriver.texts(list).contains("No deposits yet. Tap the add button to create one."))
    }

    /** Runs on a German device, whose decimal comma must not reach the stored amount. */
    @Test
    @Config(qualifiers = "de-rDE")
    fun autoRenewDepositRollsForwardAndIsSaved() = with(Deposits) {
        val list = openList()
        list.v<View>(R.id.ivAdd).performClick()
        val add = form(list)
        fill(add, "Bank C", "1000", "4", "12", 1, "USD")
        add.v<SwitchCompat>(R.id.switchAutoRenew).isChecked = true
        // The date field opens a dialog holding a DatePicker, and updateDate sets the placement to
        // 400 days ago.
        add.v<View>(R.id.etDate).performClick()
        val placed = day(-400)
        ShadowAlertDialog.getLatestAlertDialog().findViewById<DatePicker>(R.id.datePicker)!!
            .updateDate(placed.get(Calendar.YEAR), placed.get(Calendar.MONTH), placed.get(Calendar.DAY_OF_MONTH))
        menu(add, 100)
        back(add, list)
        // The placement lies more than 12 months back, so the saved deposit has rolled over once.
        // Placement moves 12 months past the picked date, maturity moves to 24 months past it, and
        // the amount grows by 4% simple interest over the term's days divided by the days in the
        // current year. For example, a 365-day term in a 365-day year gives 1000 + 40.0 × 365 /
        // 365 = 1040.00. Locale.US keeps the decimal point.
        val renewed = day(-400, 12)
        // Integer division by the milliseconds in a day drops any part day.
        val days = (renewed.timeInMillis - placed.timeInMillis) / 86400000
        val amount = "%.2f".format(Locale.US, 1000 + 40.0 * days / Calculator.getDaysInCurrentYear())
        val r = records(list).single()
        assertEquals(listOf(amount, renewed.timeInMillis, day(-400, 24).timeInMillis), listOf(r.amount, r.placementDate, r.maturityDate))
        val texts = AppDriver.texts(list)
        // The card joins the new placement and maturity dates with " - ", each formatted by the
        // app's own date helper.
        val dates = Util.getDisplayCurrentDate(r.placementDate) + " - " + Util.getDisplayCurrentDate(r.maturityDate)
        assertTrue(texts.toString(), texts.any { it.contains(dates) })
        assertTrue(texts.toString(), texts.contains(Util.getFormattedAmount(list, amount, "USD")))
    }
}
