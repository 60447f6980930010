package app.torrira.fdmanager.model

import app.torrira.fdmanager.helper.SharedPreferencesHelper

class SavingModel {
    var uid = 0
    var currencyCode: String
    var remark: String
    var amount: String = ""
    var title: String? = null
    var updatedDate: Long = 0

    /**
     * Construction fails if no default currency is stored, because of the non-null assertion.
     */
    init {
        currencyCode = SharedPreferencesHelper.getDefaultCurrency()!!
        remark = ""
    }
}
