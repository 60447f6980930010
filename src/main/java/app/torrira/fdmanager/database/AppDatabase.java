/*
 * Room database over four entity tables in schema version 1, with no schema file exported. Its
 * record DAO is built lazily under the instance lock and cached, so each database instance hands
 * out one RecordDao. Room implements the other four DAO getters because they are abstract.
 */
package app.torrira.fdmanager.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.torrira.fdmanager.model.Calculation;
import app.torrira.fdmanager.model.Record;
import app.torrira.fdmanager.model.SavingModel;
import app.torrira.fdmanager.model.Tracking;

@Database(entities = {Record.class, SavingModel.class, Tracking.class, Calculation.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
  // Written only inside the synchronized recordDao(), so two threads cannot each build one.
  private RecordDao recordDao;

  /**
   * Concrete on purpose: it returns the hand-kept RecordDao_Impl, which Room then leaves alone.
   */
  public synchronized RecordDao recordDao() {
    if (recordDao == null) {
      recordDao = new RecordDao_Impl(this);
    }
    return recordDao;
  }

  public abstract RecordDaoKt recordDaoKt();

  public abstract SavingDao savingDao();

  public abstract TrackingDao trackingDao();

  public abstract CalculationDao calculationDao();
}
