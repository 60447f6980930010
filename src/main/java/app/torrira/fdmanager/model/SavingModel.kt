/*
 * Room entity for a savings account row in table saving_account, with uid stored in column id. New
 * instances start with the default currency from SharedPreferencesHelper and an empty remark.
 */
package app.torrira.fdmanager.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.torrira.fdmanager.helper.SharedPreferencesHelper

@Entity(tableName = "saving_account")
class SavingModel {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var uid = 0
    var currencyCode: String
    var remark: String
    var amount: String = ""
    var title: String? = null
    var updatedDate: Long = 0

    init {
        // Throws if the stored default currency is null.
        currencyCode = SharedPreferencesHelper.getDefaultCurrency()!!
        remark = ""
    }
}
