/*
 * Shows a biometric prompt and, once it succeeds, opens the landing screen. getUserToAuthenticate
 * checks device support first and only then builds the prompt with fixed text. The prompt's
 * callback runs on the main thread. On success it starts LandingActivity and finishes the calling
 * activity. On lockout it shows a dialog that cannot be dismissed and whose only button finishes
 * the activity, and on any other error it finishes the activity at once.
 */
package app.torrira.fdmanager

import android.content.Context
import android.content.Intent
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.torrira.fdmanager.activity.LandingActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class BiometricHelper {



    /**
     * Returns true only when canAuthenticate reports BIOMETRIC_SUCCESS; any other status, and any
     * exception thrown by the check, counts as unsupported.
     */
    fun isSupportBiometric(context: Context) : Boolean {
        val biometricManager = BiometricManager.from(context)

        try {
            if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                return true
            }
        } catch (e: Exception) {
        }

        return false
    }

    private fun instanceOfBiometricPrompt(context: Context, activity: FragmentActivity) : BiometricPrompt {
        // The main-thread executor lets the callbacks below show dialogs and start activities
        // directly.
        val executor = ContextCompat.getMainExecutor(context)

        val callback = object: BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Both lockout codes get a dialog with setCancelable(false), so the user can only
                // leave through Exit. Every other error code, including the Close negative button
                // and user cancellation, finishes the activity with no message.
                when (errorCode) {
                    BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                        MaterialAlertDialogBuilder(context, R.style.DialogTheme)
                            .setMessage("Too many failed attempts. Unlock your device with PIN/Pattern/Password " +
                                    "before attempting")
                            .setPositiveButton("Exit") { di, _ ->
                                di.dismiss()
                                activity.finish()
                            }
                            .setCancelable(false)
                            .show()
                    }
                    BiometricPrompt.ERROR_LOCKOUT -> {
                        MaterialAlertDialogBuilder(context, R.style.DialogTheme)
                            .setMessage("5 failed attempts. Please try again after 30 seconds")
                            .setPositiveButton("Exit") { di, _ ->
                                di.dismiss()
                                activity.finish()
                            }
                            .setCancelable(false)
                            .show()
                    }
                    else -> activity.finish()
                }
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
            }

            // On success the landing screen is launched and this activity is finished, so pressing
            // back leaves the app instead of returning to it.
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                val intent = Intent(context, LandingActivity::class.java)
                ContextCompat.startActivity(context, intent, null)
                // This is called straight after starting the new activity, so this transition uses
                // the custom slide animations instead of the default.
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out)
                activity.finish()
            }
        }
        return BiometricPrompt(activity, executor, callback)
    }

    /**
     * The negative button text is required because device-credential fallback is not enabled.
     * Requiring confirmation makes passive methods such as face unlock wait for an explicit tap
     * before success is reported.
     */
    private fun getPromptInfo() :BiometricPrompt.PromptInfo {
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle("Fixed Deposit Manager")
            .setSubtitle("Biometric Authentication")
            .setDescription("You are required to login with your device's biometric feature")
            .setNegativeButtonText("Close")
            .setConfirmationRequired(true)
            .build()
    }

    /**
     * When biometrics are unsupported, this returns without showing anything or navigating, so the
     * caller stays on its current screen.
     */
    fun getUserToAuthenticate(context: Context, activity: FragmentActivity) {
        if (isSupportBiometric(context)) {
            instanceOfBiometricPrompt(context, activity).authenticate(getPromptInfo())
        }
    }
}
