package app.torrira.fdmanager.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.torrira.fdmanager.Calculator;
import app.torrira.fdmanager.Util;
import app.torrira.fdmanager.model.Record;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {

  /**
   * Stored on the receiver instance, so the value lasts only for this broadcast.
   */
  int days = 0;

  /**
   * The query runs on the io scheduler and the callback on the main thread. Only the first record
   * is used, and an empty list posts nothing. The broadcast is kept pending until the query ends,
   * so the process is not dropped before the notification is posted.
   */
  @Override public void onReceive(final Context context, Intent intent) {
    final PendingResult pendingResult = goAsync();

    //FD Alarm
    DatabaseHelper.getRoom(context)
        .recordDao()
        .getNextMature()
        .doOnSuccess(new Consumer<List<Record>>() {
          @Override public void accept(List<Record> records) throws Exception {
            if(records.size() > 0) {

              // Time of day is stripped from both ends, so the difference counts whole calendar
              // days.
              days = Calculator.getDaysDifferencesV2(Util.removeTimeFromUnitTime(Util.getCurrentDateTime()),
                  Util.removeTimeFromUnitTime(records.get(0).getMaturityDate()));

              // Zero or negative means maturity is today or already past.
              if(days >= 1) {

                String daysFormat = Util.daysDiffToFriendlyText(days);

                NotificationHelper notificationHelper = new NotificationHelper();
                notificationHelper.showNotification(context, "Maturity Reminder", "Next maturity " + daysFormat);
              } else {
                NotificationHelper notificationHelper = new NotificationHelper();
                notificationHelper.showNotification(context, "Maturity Reminder", "You have matured FD!");
              }
            }

          }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .doFinally(pendingResult::finish).subscribe();
  }
}
