/*
 * Checks the app lock end to end under Robolectric. Each test switches the lock on through
 * Settings, relaunches InitActivity and drives the shadow biometric prompt. LandingActivity must
 * start only after a success, and a device that cannot authenticate must skip the lock. A failed
 * match must leave the screen open and a cancel must close it. A lockout must show a dialog whose
 * confirm button closes the screen.
 */
package app.torrira.fdmanager

import android.app.Activity
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import app.torrira.fdmanager.activity.InitActivity
import app.torrira.fdmanager.activity.LandingActivity
import app.torrira.fdmanager.activity.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog

/** Robolectric's biometric manager stands in for the device; by default it can authenticate. */
@RunWith(RobolectricTestRunner::class)
class BiometricLockTest {
    /**
     * Closes the database singleton after each test, so the next test's application opens its own.
     */
    @After
    fun tearDown() = AppDriver.reset()

    /** Switches the lock on in Settings, as a user does, and launches the app again. */
    private fun launchLocked(): InitActivity {
        val landing = AppDriver.launch()
        landing.findViewById<View>(R.id.ivSetting)!!.performClick()
        // Turns the lock on through the switch's click, the path a user takes; the setting carries
        // over to the relaunch on the next line.
        AppDriver.follow<SettingsActivity>(landing).findViewById<SwitchCompat>(R.id.switchAuth)!!.performClick()
        return AppDriver.start(InitActivity::class.java)
    }

    @Test
    fun lockedLaunchOpensLandingOnlyAfterAuthentication() {
        val init = launchLocked()
        // While the prompt is up, no screen has been started yet.
        assertNull(shadowOf(init).peekNextStartedActivity())
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt())
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        AppDriver.settle()
        assertTrue(AppDriver.follow<Activity>(init) is LandingActivity)
    }

    @Test
    fun deviceWithoutBiometricsSkipsTheLock() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)
        // Set before launchLocked, so the lock is switched on yet the relaunch still goes straight
        // to the landing screen.
        Shadow.extract<ShadowBiometricManager>(manager).setCanAuthenticate(false)
        assertTrue(AppDriver.follow<Activity>(launchLocked()) is LandingActivity)
    }

    @Test
    fun failedMatchKeepsThePromptErrorsCloseTheScreen() {
        val init = launchLocked()
        // A single failed match leaves the prompt up and the screen open.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        AppDriver.settle()
        assertFalse(init.isFinishing)
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Close")
        AppDriver.settle()
        assertTrue(init.isFinishing)
        assertNull(shadowOf(init).peekNextStartedActivity())

        // A fresh launch for the lockout case, since the screen above has already finished.
        val locked = AppDriver.start(InitActivity::class.java)
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Lockout")
        AppDriver.settle()
        assertFalse(locked.isFinishing)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("5 failed attempts. Please try again after 30 seconds",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Only confirming the lockout dialog finishes the screen; showing it does not.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppDriver.settle()
        assertTrue(locked.isFinishing)
    }
}
