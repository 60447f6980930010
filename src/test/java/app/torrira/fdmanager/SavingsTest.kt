/*
 * Exercises the savings list and its add/edit form. list opens the list from the landing row's
 * chevron. open runs a tap and follows the AddSavingActivity it starts. save fills the form and
 * calls tapMenu, which clicks a menu item and replays the form's result code into the caller.
 * AppDriver.later runs between steps so delayed work has landed. row measures and lays out the
 * RecyclerView at a fixed size first, so the holder for a position exists.
 */
package app.torrira.fdmanager

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import app.torrira.fdmanager.activity.AddSavingActivity
import app.torrira.fdmanager.activity.SavingActivity
import app.torrira.fdmanager.model.CustomCurrency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SavingsTest {
    @After
    fun tearDown() = AppDriver.reset()

    private fun list(landing: Activity): SavingActivity {
        // Button 1 of the row is the chevron, and button 0 is its + button.
        AppDriver.tap(landing, "My savings", 1)
        return AppDriver.follow(landing)
    }

    /** Opens what [from] starts after [tap], as the system does. */
    private fun open(from: Activity, tap: () -> Unit): AddSavingActivity {
        tap()
        return AppDriver.follow<AddSavingActivity>(from).also { AppDriver.later() }
    }

    /** Types into the form, picks [code] if given, taps Save and hands the result back to [caller]. */
    private fun save(caller: Activity, form: Activity, title: String, amount: String, code: String? = null) {
        form.findViewById<EditText>(R.id.etTitle)!!.setText(title)
        form.findViewById<EditText>(R.id.etAmount)!!.setText(amount)
        if (code != null) {
            val spinner = form.findViewById<Spinner>(R.id.spinnerCurrencies)!!
            val adapter = spinner.adapter
            // first throws NoSuchElementException if the spinner does not offer the code.
            spinner.setSelection((0 until adapter.count).first { (adapter.getItem(it) as CustomCurrency).currencyCode == code })
        }
        tapMenu(caller, form, 100)
    }

    private fun tapMenu(caller: Activity, form: Activity, id: Int) {
        shadowOf(form).clickMenuItem(id)
        AppDriver.later()
        // Only the result code is handed back, and the data intent is null.
        shadowOf(caller).receiveResult(form.intent, shadowOf(form).resultCode, null)
        AppDriver.later()
    }

    private fun row(list: SavingActivity, position: Int): View {
        // measure(0, 0) is unspecified in both directions, and the 1000×2000 layout gives the rows
        // room to get holders.
        list.binding.rvRecords.run { measure(0, 0); layout(0, 0, 1000, 2000) }
        return list.binding.rvRecords.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun listShowsSavingsWithTotalsAndSortsBothWays() {
        val list = list(AppDriver.launch())
        assertTrue(AppDriver.texts(list).contains("No savings yet. Tap the add button to create one."))
        save(list, open(list) { list.binding.ivAdd.performClick() }, "Emergency", "300", "EUR")
        save(list, open(list) { list.binding.ivAdd.performClick() }, "Travel", "1200", "USD")

        val today = Util.getDisplayCurrentDate(Util.getCurrentDateTime())
        val byAmount = listOf("Travel", "$ 1,200.00", today, "Emergency", "€ 300.00", today)
        assertEquals(listOf("Savings", "€ 300.00\n$ 1,200.00", "Sorted by amount") + byAmount, AppDriver.texts(list))
        list.binding.viewSort.performClick()
        AppDriver.settle()
        assertEquals(listOf("Sorted by name", "Emergency", "€ 300.00", today, "Travel", "$ 1,200.00", today),
            AppDriver.texts(list).drop(2))
        list.binding.viewSort.performClick()
        AppDriver.settle()
        // drop(3) also skips the sort label.
        assertEquals(byAmount, AppDriver.texts(list).drop(3))
    }

    @Test
    fun addRefusesEmptyFieldsThenEditKeepsTheRowAndDeleteRemovesIt() {
        val landing = AppDriver.launch()
        val add = open(landing) { AppDriver.tap(landing, "My savings", 0) }
        // A title of one space is refused the same way as an empty amount, and the form stays
        // open.
        save(landing, add, " ", "")
        assertEquals("Title cannot be empty", add.findViewById<EditText>(R.id.etTitle)!!.error)
        assertEquals("Amount cannot be empty", add.findViewById<EditText>(R.id.etAmount)!!.error)
        assertFalse(add.isFinishing)
        // No currency is picked, so the saving keeps the form's default, shown as "$" when edited.
        save(landing, add, "Emergency", "300")
        assertTrue(add.isFinishing)

        val list = list(landing)
        val edit = open(list) { row(list, 0).performClick() }
        assertEquals(listOf("Emergency", "$", "300", "Edit"), AppDriver.texts(edit))
        save(list, edit, "Emergency", "350")
        // itemCount stays 1, so the edit replaced the row rather than adding one.
        assertEquals(1, list.binding.rvRecords.adapter!!.itemCount)
        assertTrue(AppDriver.texts(list).containsAll(listOf("Emergency", "$ 350.00")))

        // Menu item 101 deletes the opened saving, which leaves the list empty.
        tapMenu(list, open(list) { row(list, 0).performClick() }, 101)
        assertTrue(AppDriver.texts(list).contains("No savings yet. Tap the add button to create one."))
    }
}
