/*
 * Room access to Calculation rows: insertAll returns the new row ids as a Single, and getAll reads
 * every row as a Maybe.
 */
package app.torrira.fdmanager.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.torrira.fdmanager.model.Calculation
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface CalculationDao {
    @Insert
    fun insertAll(vararg calculations: Calculation): Single<List<Long>>

    @Query("SELECT * FROM Calculation")
    fun getAll(): Maybe<List<Calculation>>
}
