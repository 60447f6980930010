/*
 * Startup screen that hides the action bar, shows its layout and then decides whether to ask for
 * biometric authentication or go straight to LandingActivity.
 */
package app.torrira.fdmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.torrira.fdmanager.BiometricHelper;
import app.torrira.fdmanager.R;
import app.torrira.fdmanager.helper.SharedPreferencesHelper;

public class InitActivity extends AppCompatActivity {
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        getWindow().requestFeature(android.view.Window.FEATURE_ACTION_BAR);
        try {
            getSupportActionBar().hide();
        }catch (Exception e){

        }
        setContentView(R.layout.activity_init);
        context = this;

        checkAuth();
    }

    /**
     * Authentication is requested only when the stored preference requires it and the device
     * supports biometrics; otherwise the app continues immediately.
     */
    private void checkAuth() {
        BiometricHelper helper = new BiometricHelper();
        boolean isRequireAuth = SharedPreferencesHelper.getRequireAuth();
        boolean isSupportAuth = helper.isSupportBiometric(context);

        if(isRequireAuth && isSupportAuth){
            helper.getUserToAuthenticate(context, this);
        } else {
            onAuthenticationSuccess();
        }
    }

    /**
     * Finishing removes this screen, so back from the landing screen does not return here.
     */
    private void onAuthenticationSuccess() {
        startActivity(new Intent(this, LandingActivity.class));
        finish();
    }
}
