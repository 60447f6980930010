/*
 * Builds the single Room database on first use and hands that instance to every caller. It is
 * built from the application context, so no activity is held. The lock keeps two threads from
 * building two instances.
 */
package app.torrira.fdmanager.helper;

import android.content.Context;

import androidx.room.Room;

import app.torrira.fdmanager.database.AppDatabase;

public class DatabaseHelper {

  private static AppDatabase db;

  public static synchronized AppDatabase getRoom(Context context) {
    if (db == null) {
      db = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "fdmanager.db").build();
    }
    return db;
  }
}
