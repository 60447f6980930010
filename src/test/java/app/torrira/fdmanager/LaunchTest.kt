/*
 * Checks that starting from the launcher ends on LandingActivity. It also checks that with no data
 * the screen shows the net worth header, zero dollars, USD, and the deposits and savings rows.
 */
package app.torrira.fdmanager

import app.torrira.fdmanager.activity.LandingActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun launcherLeadsToLandingWithEmptyNetWorth() {
        val screen = AppDriver.launch()
        assertTrue(screen is LandingActivity)
        val texts = AppDriver.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Net worth", "$ 0.00", "USD", "My deposits", "My savings")))
    }
}
