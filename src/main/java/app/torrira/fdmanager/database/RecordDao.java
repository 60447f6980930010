/*
 * Room queries for deposit records. An insert whose primary key already exists replaces that row,
 * so insertAll also serves as an update. delete returns the number of rows removed. The two list
 * reads differ only in ORDER BY, and loadAllByIds returns a plain list rather than an Rx type.
 */
package app.torrira.fdmanager.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.torrira.fdmanager.model.Record;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface RecordDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Single<List<Long>> insertAll(Record... records);

  @Delete
  Single<Integer> delete(Record record);

  @Query("SELECT * FROM record ORDER BY maturityDate ASC")
  Maybe<List<Record>> getNextMature();

  @Query("SELECT * FROM record ORDER BY bank ASC, maturityDate ASC")
  Maybe<List<Record>> getAll();

  @Query("SELECT * FROM record WHERE uid IN (:recordIds)")
  List<Record> loadAllByIds(int[] recordIds);
}
