/*
 * Stores app settings in the default SharedPreferences through static getters and setters sharing
 * one static prefs field. init must run before any other method, or prefs is null and every call
 * throws NullPointerException. Writes use apply(), so they update memory at once and reach disk
 * asynchronously. The in-app review pair tracks a last-shown timestamp, which the check method
 * both reads and advances.
 */
package app.torrira.fdmanager.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SharedPreferencesHelper {

  /**
   * Set only by init; reassigning it switches every accessor to the new preferences file.
   */
  private static SharedPreferences prefs;
  private static final String DEFAULT_CURRENCY = "DEFAULT_CURRENCY";
  private static final String DEFAULT_INTEREST_BASE_DAYS = "DEFAULT_INTEREST_BASE_DAYS";
  private static final String REQUIRE_AUTH = "REQUIRE_AUTH";
  private static final String NOTICE = "NOTICE";
  private static final String PREMIUM = "PREMIUM";
  /**
   * The stored key string differs from the constant's name; renaming it would orphan values
   * already saved under the old key.
   */
  private static final String LAST_SHOW_IN_APP_REVIEW = "LAST_SHOW_RATE";

  public static void init(Context mContext) {
    prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
  }

  public static void setDefaultCurrency(String code) {
    prefs.edit().putString(DEFAULT_CURRENCY, code).apply();
  }

  public static void setDefaultInterestBaseDays(int interestBaseDays) {
    prefs.edit().putInt(DEFAULT_INTEREST_BASE_DAYS, interestBaseDays).apply();
  }

  public static String getDefaultCurrency() {
    // Returns "USD" until a currency has been saved.
    return prefs.getString(DEFAULT_CURRENCY, "USD");
  }

  public static int getDefaultInterestBaseDays() {
    // Returns 365 until a base has been stored.
    return prefs.getInt(DEFAULT_INTEREST_BASE_DAYS, 365);
  }

  public static void setRequireAuth(boolean require) {
    prefs.edit().putBoolean(REQUIRE_AUTH, require).apply();
  }

  public static boolean getRequireAuth() {
    return prefs.getBoolean(REQUIRE_AUTH, false);
  }

  public static void setShownNotice(int version) {
    prefs.edit().putInt(NOTICE, version).apply();
  }

  public static int getShownNotice() {
    // Returns 0 when no notice version has been recorded.
    return prefs.getInt(NOTICE, 0);
  }

  public static void setPremium(boolean premium) {
    prefs.edit().putBoolean(PREMIUM, premium).apply();
  }

  public static boolean isPremium() {
    return prefs.getBoolean(PREMIUM, false);
  }

  public static void setIsShowInAppReview(long timeLong) {
    prefs.edit().putLong(LAST_SHOW_IN_APP_REVIEW, timeLong).apply();
  }

  /**
   * Returns true at most once per week and records the current time when it does, so a second call
   * right away returns false. Example: with nothing stored, prev is 0, the check passes, and the
   * next true comes only after 604,800,000 ms.
   */
  public static boolean getIsShowInAppReview() {
    long prev = prefs.getLong(LAST_SHOW_IN_APP_REVIEW, 0L);
    long now = System.currentTimeMillis();
    boolean show = now > prev + DateUtils.WEEK_IN_MILLIS;
    if (show) {
      setIsShowInAppReview(System.currentTimeMillis());
    }
    return show;
  }

  public static String getLastShownInAppReviewDateTime() {
    long timeLong = prefs.getLong(LAST_SHOW_IN_APP_REVIEW, 0L);
    // Formats with the device locale and time zone. If nothing was ever stored, timeLong is 0 and
    // the epoch date is shown.
    SimpleDateFormat dt = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
    return dt.format(new Date(timeLong));
  }
}
