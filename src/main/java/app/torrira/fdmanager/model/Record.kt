/*
 * Room entity for one deposit record, stored in a table named after the class, holding amount,
 * rate, tenure, dates and interest figures. New instances take their currency and interest-day
 * base from SharedPreferencesHelper defaults.
 */
package app.torrira.fdmanager.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.torrira.fdmanager.helper.SharedPreferencesHelper

@Entity
class Record {
    @PrimaryKey(autoGenerate = true)
    var uid = 0
    var currencyCode: String
    var remark: String
    var amount: String = ""
    var tenure = 0
    var tenureType = 0
    @JvmField
    var accruedInterest = 0.0
    var interestBaseDays = 0
    /**
     * Keeps the column name autoRenew while the Kotlin property is isAutoRenew.
     */
    @ColumnInfo(name = "autoRenew")
    var isAutoRenew = false
    var rate: String? =null
    var placementDate: Long = 0
    var maturityDate: Long = 0
    @JvmField
    var futureValue: String? =null
    @JvmField
    var futureInterest: String? =null
    var bank: String?=null

    init {
        // The !! throws if no default currency is stored.
        currencyCode = SharedPreferencesHelper.getDefaultCurrency()!!
        interestBaseDays = SharedPreferencesHelper.getDefaultInterestBaseDays()
        remark = ""
    }
}
