/*
 * Room access to the saving_account table, shaped like the record DAO: a suspending full read,
 * RxJava delete and insert, and lookup by id.
 */
package app.torrira.fdmanager.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.torrira.fdmanager.model.SavingModel
import io.reactivex.Single

@Dao
interface SavingDao {
    @Query("SELECT * FROM saving_account")
    suspend fun all(): List<SavingModel>

    @Delete
    fun delete(savings: SavingModel): Single<Int>

    /**
     * REPLACE overwrites a row that has the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg savings: SavingModel): Single<List<Long>>

    @Query("SELECT * FROM saving_account WHERE id IN (:recordIds)")
    fun loadAllByIds(recordIds: IntArray): List<SavingModel>
}
