/*
 * Checks the daily maturity reminder. fire() finds the one repeating alarm, sends its
 * PendingIntent to AlarmReceiver by hand, as the system would, and returns the one notification
 * posted. The notification's text depends on the nearest maturity date. One test adds a deposit
 * through the UI and follows the notification into MainActivity. The other seeds records directly
 * and fires twice.
 */
package app.torrira.fdmanager

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import app.torrira.fdmanager.activity.MainActivity
import app.torrira.fdmanager.helper.AlarmReceiver
import app.torrira.fdmanager.model.Record
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = AppDriver.reset()

    /** Fires the daily alarm that App.onCreate set, as the system would, and returns the reminder posted. */
    private fun fire(): Notification {
        // single() fails if no alarm, or more than one, is scheduled.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        alarm.operation!!.send()
        AppDriver.settle()
        // single() also requires that a repeat firing leaves one notification rather than adding a
        // second.
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
    }

    private fun Notification.text() = extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    @Test
    fun dailyAlarmTellsTheNextMaturityAndOpensTheDeposits() {
        // Tenure type is left at the form's default, which gives the "3 days" the text expects.
        Dashboard().add("My deposits", "100", "EUR", tenure = "3")
        val reminder = fire()
        assertEquals("Maturity Reminder", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Next maturity in 3 days", reminder.text())
        val opened = shadowOf(reminder.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertTrue(AppDriver.texts(AppDriver.start(MainActivity::class.java, opened)).contains("Bank"))
    }

    @Test
    fun reminderSaysTomorrowThenMaturedForTheFirstDeposit() {
        fun maturing(days: Int) = Record().apply {
            amount = "10"
            maturityDate = Calendar.getInstance().apply { timeInMillis = Util.getCurrentDateTime(); add(Calendar.DAY_OF_YEAR, days) }.timeInMillis
        }
        // Only the nearest maturity counts: with deposits at 1 and 5 days the text says tomorrow.
        // Adding one that matured two days ago switches it to the matured message.
        db { it.recordDao().insertAll(maturing(1), maturing(5)).blockingGet() }
        assertEquals("Next maturity tomorrow", fire().text())
        db { it.recordDao().insertAll(maturing(-2)).blockingGet() }
        assertEquals("You have matured FD!", fire().text())
    }
}
