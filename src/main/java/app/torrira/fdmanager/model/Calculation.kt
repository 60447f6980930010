/*
 * Room row for a saved calculation: money values are kept as strings and the placement date as a
 * long, and a uid of 0 lets Room assign the key on insert.
 */
package app.torrira.fdmanager.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class Calculation {
    @PrimaryKey(autoGenerate = true)
    var uid = 0
    var amount: String? = null
    var rate: String? = null
    var tenure = 0
    var placementDate: Long = 0
    var futureInterest: String? = null
    var futureValue: String? = null
}
