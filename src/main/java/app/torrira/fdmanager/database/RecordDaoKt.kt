/*
 * Room access to the Record table: a suspending read of all rows, RxJava-backed delete and insert,
 * lookup by uid, and a query for the earliest matured record.
 */
package app.torrira.fdmanager.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import app.torrira.fdmanager.model.Record
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface RecordDaoKt {
    @Query("SELECT * FROM Record")
    suspend fun all(): List<Record>

    @Delete
    fun delete(record: Record): Single<Int>

    /**
     * This compares each maturityDate with SQLite's current local time. With LIMIT 1, the emitted
     * list holds at most one record, the one with the earliest maturityDate.
     */
    @Query("SELECT * FROM Record WHERE maturityDate <= datetime('now', 'localtime') ORDER BY maturityDate LIMIT 1")
    fun getNextMature(): Maybe<List<Record>>

    @Insert
    fun insertAll(vararg records: Record): Single<List<Long>>

    @Query("SELECT * FROM Record WHERE uid IN (:recordIds)")
    fun loadAllByIds(recordIds: IntArray): List<Record>
}
