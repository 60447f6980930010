/*
 * Sends analytics events through one lazily created FirebaseAnalytics instance cached in a static
 * field. logAction and logActionValue each log an event named after the action, carrying the
 * action and optionally a value as parameters. Both then call logScreen, so each action call
 * produces two events: the action event and an event_screen event carrying the screen name.
 */
package app.torrira.fdmanager.helper;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {

  private static final String EVENT = "attr_event";
  private static final String SCREEN = "attr_screen";
  private static final String VALUE = "attr_value";

  private static final String EVENT_SCREEN = "event_screen";

  /**
   * Created on first use by getInstance and reused by all later calls.
   */
  private static FirebaseAnalytics firebaseAnalytics;

  private static FirebaseAnalytics getInstance(Context context) {
    if (firebaseAnalytics == null) {
      return firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }
    return firebaseAnalytics;
  }

  public static void logAction(Context context, String screen, String action) {
    Bundle bundle = new Bundle();
    bundle.putString(EVENT, action);
    // The action string serves both as the event name and as the attr_event parameter.
    getInstance(context).logEvent(action, bundle);
    logScreen(context, screen);
  }

  public static void logActionValue(Context context, String screen, String action, String value) {
    Bundle bundle = new Bundle();
    bundle.putString(EVENT, action);
    bundle.putString(VALUE, value);
    getInstance(context).logEvent(action, bundle);
    logScreen(context, screen);
  }

  public static void logScreen(Context context, String screen) {
    Bundle bundle = new Bundle();
    bundle.putString(SCREEN, screen);
    getInstance(context).logEvent(EVENT_SCREEN, bundle);
  }

}
