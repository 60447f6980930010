package app.torrira.fdmanager.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.torrira.fdmanager.BuildConfig;

public class ShareAndRateHelper {

  /**
   * Opens the app's store page and stores the time, which the landing screen's long press shows.
   */
  public static void showRate(Context context) {
    SharedPreferencesHelper.setIsShowInAppReview(System.currentTimeMillis());
    context.startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID)));
  }
}
