/*
 * Tests the landing dashboard: per-currency totals in its Compose rows, the chart's single point,
 * switching the chosen currency, and the buttons that open other screens. Dashboard keeps the
 * ActivityController of LandingActivity so tests can pause and resume it as a real return would.
 * It calls idle() after every interaction, so looper work, delayed posts and Compose layout are
 * done before texts or semantics nodes are read. db seeds or changes Room from a worker thread, to
 * set up states the UI did not create.
 */
package app.torrira.fdmanager

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.torrira.fdmanager.activity.AddActivity
import app.torrira.fdmanager.activity.InitActivity
import app.torrira.fdmanager.activity.LandingActivity
import app.torrira.fdmanager.activity.MainActivity
import app.torrira.fdmanager.activity.SavingActivity
import app.torrira.fdmanager.activity.SettingsActivity
import app.torrira.fdmanager.adapter.CurrencyListAdapter
import app.torrira.fdmanager.database.AppDatabase
import app.torrira.fdmanager.helper.DatabaseHelper
import app.torrira.fdmanager.model.Record
import com.github.mikephil.charting.data.LineDataSet
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Runs [work] on the database off the main thread, as Room requires. */
fun db(work: (AppDatabase) -> Unit) = Thread { work(DatabaseHelper.getRoom(RuntimeEnvironment.getApplication())) }.apply { start(); join() }

/** The landing screen reached from the launcher; its controller is kept so that a return resumes it. */
class Dashboard {
    /**
     * InitActivity is started first, and the intent it fires is the one the landing screen is
     * built from. setup runs create, start and resume.
     */
    val home = Robolectric.buildActivity(LandingActivity::class.java,
        shadowOf(AppDriver.start(InitActivity::class.java)).nextStartedActivity).setup()
    val screen: LandingActivity get() = home.get()
    /**
     * Idling here means a new Dashboard is ready to read as soon as it is built.
     */
    init { idle() }

    /** Settles, then measures the Compose part, which a device does when it draws the frame. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun idle() {
        AppDriver.settle()
        // Advances the main looper by one virtual second so that delayed posts also run. The
        // second settle handles work that layout itself set off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        root().measureAndLayoutForTest()
        AppDriver.settle()
    }

    /**
     * The Compose host is the first child of containerBottomBar, and the cast fails if that
     * changes.
     */
    private fun root() = screen.findViewById<ComposeView>(R.id.containerBottomBar)!!.getChildAt(0) as ViewRootForTest
    fun texts() = AppDriver.texts(screen)
    /**
     * Points of the first data set as (x, y). The tests compare x with today's date as a float and
     * y with the currency's total.
     */
    fun chart() = (screen.chart.data.getDataSetByIndex(0) as LineDataSet).values.map { it.x to it.y }

    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root().semanticsOwner.unmergedRootSemanticsNode)
        return out
    }
    /**
     * Matches exact text only. A node with no Text property counts as not saying it.
     */
    private fun SemanticsNode.says(s: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == s } == true
    /**
     * Throws if the node has no OnClick. Otherwise it idles afterwards so the effect is on screen.
     */
    private fun SemanticsNode.tap() { config[SemanticsActions.OnClick].action!!(); idle() }
    private fun SemanticsNode.tappable() = config.contains(SemanticsActions.OnClick)

    /**
     * Picks the first clickable node with a direct child whose text is exactly the code. first
     * throws if the bar lacks that currency.
     */
    fun tapCurrency(code: String) = nodes().first { it.tappable() && it.children.any { c -> c.says(code) } }.tap()
    /** The row's buttons: 0 is +, 1 the chevron. */
    fun tapRow(row: String, button: Int) = nodes().run { drop(indexOfFirst { it.says(row) }).filter { it.tappable() }[button] }.tap()
    /**
     * Pausing and then resuming the same controller mimics coming back from another screen, so the
     * landing screen's resume path runs again.
     */
    fun back() { home.pause(); home.resume(); idle() }
    fun started(): Intent = shadowOf(screen).nextStartedActivity

    /** + on the row, fill the form, Save, and return to the dashboard with the form's result. */
    fun add(row: String, amount: String, code: String, tenure: String = "12") {
        tapRow(row, 0)
        // Pauses before the form is followed, as a real screen change would, so the later resume
        // has a matching pause.
        home.pause()
        val form: Activity = AppDriver.follow(screen)
        idle()
        fun type(id: Int, s: String) = form.findViewById<EditText>(id)!!.setText(s)
        // The deposit form needs a bank, a rate and a tenure, and any other form gets a title
        // instead. Both kinds take an amount and a currency.
        if (form is AddActivity) { type(R.id.etBank, "Bank"); type(R.id.etRate, "3"); type(R.id.etTenure, tenure) } else type(R.id.etTitle, "Pot")
        type(R.id.etAmount, amount)
        val spinner = form.findViewById<Spinner>(R.id.spinnerCurrencies)!!
        val list = spinner.adapter as CurrencyListAdapter
        spinner.setSelection((0 until list.count).first { list.getItem(it)?.currencyCode == code })
        idle()
        shadowOf(form).clickMenuItem(100)
        idle()
        // Replays the form's result into the landing screen before resuming it, the same order the
        // system uses.
        shadowOf(screen).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        home.resume()
        idle()
    }
}

@RunWith(RobolectricTestRunner::class)
class LandingTest {
    @After
    fun tearDown() { RxJavaPlugins.reset(); AppDriver.reset() }

    /**
     * The full expected text list in screen order. Investments and debts take the currency symbol
     * from the first two characters of netWorth, so they always expect zero. For example, "€
     * 180.00".take(2) + "0.00" gives "€ 0.00".
     */
    private fun screen(netWorth: String, code: String, deposits: String, savings: String, vararg bar: String) =
        listOf("Net worth", netWorth, "Rate", "Settings", "Your currencies") + bar +
            listOf("Your $code portfolio", "My deposits", deposits, "My savings", savings, "My investments", netWorth.take(2) + "0.00", "My debts", netWorth.take(2) + "0.00")

    @Test
    fun dashboardTotalsTheChosenCurrency() {
        val d = Dashboard()
        assertEquals(screen("$ 0.00", "USD", "$ 0.00", "$ 0.00", "USD"), d.texts())
        d.add("My deposits", "100", "EUR")
        d.add("My deposits", "50", "EUR")
        d.add("My savings", "30", "EUR")
        d.add("My deposits", "70", "USD")
        val today = Util.getCurrentDateTime().toFloat()
        assertEquals(screen("€ 180.00", "EUR", "€ 150.00", "€ 30.00", "EUR", "USD"), d.texts())
        // The chart holds a single point for today, carrying the chosen currency's total.
        assertEquals(listOf(today to 180f), d.chart())
        d.tapCurrency("USD")
        assertEquals(screen("$ 70.00", "USD", "$ 70.00", "$ 0.00", "EUR", "USD"), d.texts())
        assertEquals(listOf(today to 70f), d.chart())
    }

    @Test
    fun returnKeepsNetWorthAndRowsOnOneCurrencyEvenWhenOneIsGone() {
        fun deposit(code: String, amount: String) = Record().apply { currencyCode = code; this.amount = amount }
        db { it.recordDao().insertAll(deposit("EUR", "100"), deposit("USD", "70")).blockingGet() }
        val d = Dashboard()
        d.tapCurrency("USD")
        d.back()
        assertEquals(screen("€ 100.00", "EUR", "€ 100.00", "€ 0.00", "EUR", "USD"), d.texts())
        d.tapCurrency("USD")
        db { r -> r.recordDao().getAll().blockingGet().filter { it.currencyCode == "USD" }.forEach { r.recordDao().delete(it).blockingGet() } }
        d.back()
        assertEquals(screen("€ 100.00", "EUR", "€ 100.00", "€ 0.00", "EUR"), d.texts())
    }

    @Test
    fun emptyDashboardButtonsOpenTheirScreens() {
        // Errors reaching RxJava's global handler are collected, so a failing load on return fails
        // the assertion instead of only being logged.
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        val d = Dashboard()
        d.back()
        assertEquals(emptyList<Throwable>(), errors)
        d.screen.findViewById<View>(R.id.ivRate)!!.performClick()
        assertEquals("https://play.google.com/store/apps/details?id=app.torrira.fdmanager", d.started().dataString)
        d.screen.findViewById<View>(R.id.ivSetting)!!.performLongClick()
        // A long press on the settings icon shows today's date as a toast.
        assertEquals(Util.getDisplayCurrentDate(System.currentTimeMillis()), ShadowToast.getTextOfLatestToast())
        d.screen.findViewById<View>(R.id.ivSetting)!!.performClick()
        assertEquals(SettingsActivity::class.java.name, d.started().component!!.className)
        // Index 1 of each row's clickable nodes is its chevron, which opens that row's list.
        d.tapRow("My deposits", 1)
        assertEquals(MainActivity::class.java.name, d.started().component!!.className)
        d.tapRow("My savings", 1)
        assertEquals(SavingActivity::class.java.name, d.started().component!!.className)
    }
}
