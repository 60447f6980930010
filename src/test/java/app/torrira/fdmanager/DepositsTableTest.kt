/*
 * Adds three deposits in different currencies and tenures through the list screen, then opens the
 * full-screen table from it. It checks the rows in bank order, then again after the sort toggle.
 * Tapping a cell must open the edit form for that deposit. After an edited amount is saved and
 * both screens are closed, the list must show the new amount.
 */
package app.torrira.fdmanager

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TableRow
import android.widget.TextView
import app.torrira.fdmanager.Deposits.v
import app.torrira.fdmanager.activity.TableFullScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DepositsTableTest {
    @After
    fun tearDown() = AppDriver.reset()

    /** The table's rows under its column headers, each as the texts of its cells. */
    private fun rows(table: TableFullScreenActivity): List<Pair<TableRow, List<String>>> {
        val rows = mutableListOf<TableRow>()
        fun walk(v: View) { if (v is TableRow) rows += v else if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) } }
        walk(table.v(R.id.tableView))
        // drop(1) skips the column header row, and each row's cells are read from its second child
        // on.
        return rows.drop(1).map { row -> row to (1 until row.childCount).map { row.getChildAt(it).findViewById<TextView>(R.id.cell_data)!!.text.toString() } }
    }

    @Test
    fun tableShowsEverySortsAndOpensARow() = with(Deposits) {
        val list = openList()
        add(list, "Bank B", "500", "3", "90", 0, "USD")
        add(list, "Bank A", "1000", "5", "12", 1, "EUR")
        add(list, "Bank C", "200", "2", "2", 2, "GBP")
        list.v<View>(R.id.viewView).performClick()
        val table = AppDriver.follow<TableFullScreenActivity>(list)
        val first = rows(table)
        assertEquals(listOf("Bank A", "Bank B", "Bank C"), first.map { it.second[0] })
        // 5% of €1,000 for 12 months gives the €50.00 interest and €1,050.00 maturity checked on
        // the next line.
        assertEquals(listOf("Bank A", "€ 1,000.00", "€0.00", "5%", "12 Months"), first[0].second.take(5))
        // Skips the first seven cells and checks the remaining three.
        assertEquals(listOf("€ 50.00", "€ 1,050.00", "No"), first[0].second.drop(7))
        table.v<View>(R.id.ivSort).performClick()
        AppDriver.settle()
        val sorted = rows(table)
        // The toggle orders rows by maturity: the 90-day Bank B first, then the 12-month Bank A,
        // then the 2-year Bank C.
        assertEquals(listOf("Bank B", "Bank A", "Bank C"), sorted.map { it.second[0] })
        // sorted[1] is Bank A, so tapping its cell opens Bank A in the edit form.
        sorted[1].first.getChildAt(4).performClick()
        val edit = form(table)
        assertTrue(AppDriver.texts(edit).containsAll(listOf("Edit", "Bank A", "1000")))
        edit.v<EditText>(R.id.etAmount).setText("3000")
        menu(edit, 100)
        back(edit, table)
        table.v<View>(R.id.ivClose).performClick()
        back(table, list)
        // The saved amount of 3000 appears on the list formatted in euros.
        assertTrue(AppDriver.texts(list).contains("€ 3,000.00"))
    }
}
