package app.torrira.fdmanager.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.torrira.fdmanager.model.Tracking
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface TrackingDao {
    /**
     * day is midnight today, so every snapshot stamped today is removed.
     */
    @Query("DELETE FROM Tracking WHERE timestamp >= :day")
    fun deleteToday(day: Long): Single<Int>

    @Insert
    fun insertAll(vararg trackings: Tracking): Single<List<Long>>

    /**
     * Newest first; the chart reverses the list into time order.
     */
    @Query("SELECT * FROM Tracking ORDER BY timestamp DESC")
    fun getAll(): Maybe<List<Tracking>>
}
