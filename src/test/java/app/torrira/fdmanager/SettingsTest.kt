/*
 * Covers the settings screen. A chosen currency and the 360-day year survive a relaunch, then
 * drive the landing header, the add form's default currency and the interest the list shows. The
 * support buttons stay unpaid unless SharedPreferencesHelper is set to premium. Settings is opened
 * from the landing screen's ivSetting, and waitTwoSeconds follows screens that post delayed work.
 */
package app.torrira.fdmanager

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.Spinner
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.torrira.fdmanager.activity.AddActivity
import app.torrira.fdmanager.activity.SettingsActivity
import app.torrira.fdmanager.adapter.CurrencyListAdapter
import app.torrira.fdmanager.helper.SharedPreferencesHelper
import app.torrira.fdmanager.model.CustomCurrency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @After
    fun tearDown() = AppDriver.reset()

    private fun openSettings(landing: Activity): SettingsActivity {
        landing.findViewById<View>(R.id.ivSetting)!!.performClick()
        return AppDriver.follow(landing)
    }

    /** Lets the screens' delayed work (posted 100 ms and 1000 ms ahead) run. */
    private fun waitTwoSeconds() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /** Taps the first "+" of the landing screen's rows, the deposits one. */
    private fun tapAdd(node: SemanticsNode): Boolean {
        // Searches depth-first. A node matches when it is clickable and a direct child has the
        // content description "Add". any() stops at the first match and returns what its action
        // returned, or false if nothing matched.
        val click = node.config.getOrNull(SemanticsActions.OnClick)
        if (click != null && node.children.any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Add") }) {
            return click.action!!.invoke()
        }
        return node.children.any(::tapAdd)
    }

    @Test
    fun chosenCurrencyAndBaseAreKeptAndUsedWhileUnpaid() {
        val landing = AppDriver.launch()
        val settings = openSettings(landing)
        assertTrue(AppDriver.texts(settings).containsAll(listOf("US Dollar - USD ($)", "3.2.0")))
        val spinner = settings.findViewById<Spinner>(R.id.spinnerCurrencies)!!
        val adapter = spinner.adapter as CurrencyListAdapter
        // Positions 0 and 6 must be the only disabled entries of the two checked, which makes them
        // the "Top Currencies" and "All" headings.
        assertEquals(listOf("Top Currencies", "All"), listOf(0, 6).filterNot(adapter::isEnabled).map { adapter.getItem(it)!!.displayName })
        spinner.setSelection((0 until spinner.count).first { adapter.getItem(it)!!.currencyCode == "EUR" })
        // A 360-day year is what makes the later interest exact: 1000 × 3.6% × 360 / 360 = €
        // 36.00.
        settings.findViewById<RadioButton>(R.id.cb360)!!.performClick()
        val support = settings.findViewById<Button>(R.id.btnSupport)!!
        // A paid purchase cannot complete here, so after the waits the button still says "Support
        // us" and isPremium stays false.
        support.performClick()
        settings.findViewById<Button>(R.id.btnSupportPro)!!.performClick()
        AppDriver.settle()
        waitTwoSeconds()
        assertEquals("Support us", support.text.toString())
        assertFalse(SharedPreferencesHelper.isPremium())
        settings.onBackPressed()
        assertTrue(settings.isFinishing)

        // The relaunch reads the saved choice, so the header shows EUR with zero worth.
        val again = AppDriver.launch()
        assertTrue(AppDriver.texts(again).containsAll(listOf("€ 0.00", "Your EUR portfolio")))
        val reopened = openSettings(again)
        assertTrue(AppDriver.texts(reopened).contains("Euro - EUR (€)"))
        assertTrue(reopened.findViewById<RadioButton>(R.id.cb360)!!.isChecked)
        val compose = again.findViewById<ComposeView>(R.id.containerBottomBar)!!.getChildAt(0) as ViewRootForTest
        assertTrue(tapAdd(compose.semanticsOwner.unmergedRootSemanticsNode))
        val add = AppDriver.follow<AddActivity>(again)
        waitTwoSeconds()
        // The new deposit form starts on the currency chosen in settings.
        assertEquals("EUR", (add.findViewById<Spinner>(R.id.spinnerCurrencies)!!.selectedItem as CustomCurrency).currencyCode)
        Deposits.fill(add, "Bank D", "1000", "3.6", "360", 0, "EUR")
        Deposits.menu(add, 100)
        assertTrue(add.isFinishing)
        val texts = AppDriver.texts(Deposits.openList())
        assertTrue(texts.toString(), texts.any { it.contains("Future Interest: € 36.00") })
    }

    /** Only a test marks the app paid: the button then thanks and leads to the subscriptions page. */
    @Test
    fun paidSupportButtonAndRateItemOpenTheStore() {
        // Premium is set before launch, so settings shows the subscribed state when it starts.
        SharedPreferencesHelper.setPremium(true)
        val settings = openSettings(AppDriver.launch())
        waitTwoSeconds()
        val support = settings.findViewById<Button>(R.id.btnSupport)!!
        assertTrue(support.text.startsWith("You are subscribed"))
        support.performClick()
        assertEquals("https://play.google.com/store/account/subscriptions?sku=premium&package=app.torrira.fdmanager",
            shadowOf(settings).nextStartedActivity.dataString)
        // Menu item 100 of the settings screen is Rate, which opens the store listing.
        assertEquals("Rate", shadowOf(settings).optionsMenu.findItem(100).title)
        shadowOf(settings).clickMenuItem(100)
        assertEquals("https://play.google.com/store/apps/details?id=app.torrira.fdmanager", shadowOf(settings).nextStartedActivity.dataString)
    }
}
