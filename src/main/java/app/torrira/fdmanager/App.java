/*
 * Runs when the process starts: schedules the app's alarm through AlarmSetter, then initialises
 * SharedPreferencesHelper with the application context.
 */
package app.torrira.fdmanager;

import android.app.Application;

import app.torrira.fdmanager.helper.AlarmSetter;
import app.torrira.fdmanager.helper.SharedPreferencesHelper;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        AlarmSetter.setAlarm(this);
        SharedPreferencesHelper.init(this);
    }
}
